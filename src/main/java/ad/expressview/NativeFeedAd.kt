/*
 * Loads one feed ad through the mediation SDK, renders it when it is an express ad, and places its
 * view in a caller-supplied container. onSdkReady builds the slot with createAdSlot and starts the
 * load. onFeedAdLoad takes the first ad, stores it and its gathered value maps in shared fields,
 * registers a render listener and calls render. Render success reports the load through
 * onMediationLoaded, and the show and click callbacks report the SDK code, slot id and price.
 * doShow adds whatever feedAd holds, so it depends on a completed load, and destroy releases the
 * ad and clears the field.
 */
package ad.expressview

import ad.base.AdInfo
import ad.base.ShowCallback
import ad.base.ViewShowable
import ad.base.checkParams
import ad.load.ClusterHolder
import ad.load.PriceParser
import app.error.ErrorCode9003
import app.util2.StringTable

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.b.w.mobile.ad.parse.parser.GatherEntry
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption

import java.text.DecimalFormat

class NativeFeedAd(
    adInfo: AdInfo
) : MediationAdapter(adInfo), ViewShowable, TTAdNative.FeedAdListener, TTAdDislike.DislikeInteractionCallback {

    /**
     * Set in onFeedAdLoad, read by doShow and every listener callback, and reset to null by
     * destroy.
     */
    private var feedAd: TTFeedAd? = null
    /**
     * Both maps are captured from the chosen ad at load time and only passed on to
     * onMediationLoaded once rendering succeeds.
     */
    private var gathered: Map<*, *>? = null
    private var ttValues: Map<*, *>? = null

    override fun doShow(
        activity: Activity,
        parentView: ViewGroup,
        flyweightShowCallback: ShowCallback?
    ) {
        checkParams("", "", activity, "", "", parentView)
        // With no loaded ad this is null, so the parent check below is skipped.
        val feedAdView = feedAd?.adView

        // 先从旧父容器中移除，再加入新的容器
        if (feedAdView?.parent != null) {
            (feedAdView.parent as ViewGroup).removeView(feedAdView)
        }
        parentView.addView(feedAdView)
    }

    override fun createAdSlot(): AdSlot {
        // Video options make playback start muted and always autoplay, and bid notification is
        // turned on; the other extras go under keys taken from StringTable.
        val mediationAdSlot = MediationAdSlot.Builder()
            .setVolume(0.7F)
            .setExtraObject(StringTable.decode("", ""), true)
            .setExtraObject(StringTable.decode("", ""), VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .build())
            .setBidNotify(true)
            .setExtraObject(StringTable.decode("", ""), RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
            .setExtraObject(StringTable.decode("", ""), true)
            .setExtraObject(StringTable.decode("", ""), 1000)
            .setExtraObject(StringTable.decode("", ""), 2000)
            .setExtraObject(StringTable.decode("", ""), DownAPPConfirmPolicy.NOConfirm)
            .build()

        return AdSlot.Builder()
            .setMediationAdSlot(mediationAdSlot)
            .setCodeId(adInfo.adUnitId) // 广告位id
            .setExpressViewAcceptedSize(adInfo.expressWidth, 0F) //期望个性化模板广告view的size,单位dp
            .setAdCount(1) //请求广告数量
            .build()
    }

    override fun onSdkReady() {
        val adSlot = createAdSlot()
        // The adapter is its own listener, so results arrive in onFeedAdLoad or onError.
        adNative.loadFeedAd(adSlot, this)
    }

    override fun destroy() {
        super.destroy()
        // The base cleanup runs first, then the SDK ad is destroyed and dropped so later callbacks
        // see null.
        feedAd?.destroy()
        feedAd = null
    }

    override fun onCancel() {}

    override fun onError(code: Int, message: String) {
        failWithCode(code, message)
    }

    override fun onFeedAdLoad(ad: List<TTFeedAd>?) {
        // A null or empty list fails the load with ErrorCode9003 before any field is written.
        if (ad.isNullOrEmpty()) {
            onLoadFailed(ErrorCode9003())
            return
        }

        // The break at the end of the body means only the first ad is used.
        for (forSelect in ad) {
            gathered = GatherEntry.gather(forSelect)
            ttValues = GatherEntry.gatherTTValue(forSelect)
            feedAd = forSelect
            // The activity comes from the cluster config's tracker and may be null when no tracker
            // is set.
            feedAd?.setDislikeCallback(ClusterHolder.getClusterConfig().activityTracker?.getCurrentActivity(), this)

            var requireRender = false
            // Only express ads are accepted; any other ad fails the load with ErrorCode9003.
            if (forSelect?.mediationManager?.isExpress == true) {
                requireRender = true
            }

            if (requireRender) {
                forSelect.setExpressRenderListener(object : MediationExpressRenderListener {
                    override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
                        // Load success is reported here, after rendering, not when the ad list
                        // arrives.
                        onMediationLoaded(ttValues, gathered, null, feedAd?.mediationManager)
                    }

                    override fun onAdClick() {

                        feedAd?.apply {
                            // A missing SDK name is mapped from an empty string, and a missing
                            // ecpm gives a price of 0.0.
                            val sdkCode = mapSdkNameToCode(this.mediationManager?.showEcpm?.sdkName ?: "")
                            val adId = this.mediationManager?.showEcpm?.slotId
                            val formatter = DecimalFormat(StringTable.decode("", ""))
                            val price = this.mediationManager?.showEcpm?.ecpm?.let { PriceParser.parse(it) } ?: 0.0
                            // The price is scaled to cents before formatting, so a parsed 12.5
                            // reaches the formatter as 1250.0.
                            val priceCents = formatter.format(price * 100)
                            reportClick(sdkCode, adId, priceCents)
                        }
                    }

                    override fun onAdShow() {
                        feedAd?.apply {
                            val sdkCode = mapSdkNameToCode(this.mediationManager?.showEcpm?.sdkName ?: "")
                            val adId = this.mediationManager?.showEcpm?.slotId
                            val formatter = DecimalFormat(StringTable.decode("", ""))
                            val price = this.mediationManager?.showEcpm?.ecpm?.let { PriceParser.parse(it) } ?: 0.0
                            val priceCents = formatter.format(price * 100)
                            reportRendered(sdkCode, adId, priceCents)
                        }

                        // The displayed ecpm is logged after the show report, even if feedAd is
                        // already null.
                        logEcpmInfo(feedAd?.mediationManager?.showEcpm)
                    }

                    override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                        // The SDK's error code and message are passed to failWithCode as given.
                        failWithCode(p2, p1)
                    }
                })

                // The outcome arrives through the listener registered above.
                forSelect.render()
            } else {
                onLoadFailed(ErrorCode9003())
            }
            // Only choose one
            break
        }
    }

    /**
     * Picking a dislike option stops tracking for this ad.
     */
    override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
        unregisterTracking()
    }

    override fun onShow() {}
}
