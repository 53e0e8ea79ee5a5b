/*
 * Loads one banner express ad through the TTAdNative mediation SDK and places its view in a
 * caller's container. onSdkReady requests ads with the slot from createAdSlot, and
 * onNativeExpressAdLoad keeps the first ad, captures its info maps and starts rendering. Only
 * onRenderSuccess reports the ad as loaded, while SDK load errors and render failures go to
 * failWithCode. doShow depends on nativeAd set by a prior load, onAdShow and onAdClicked report
 * the winning network and its price, and destroy releases the ad.
 */
package ad.expressview

import ad.base.AdDisplay
import ad.base.AdInfo
import ad.base.ShowCallback
import ad.base.checkParams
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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * This instance is its own load, interaction and dislike listener, so every SDK callback for the
 * ad arrives here.
 */
class ExpressAdHolder constructor(adInfo: AdInfo) : MediationAdapter(adInfo), AdDisplay, TTAdNative.NativeExpressAdListener,
    TTNativeExpressAd.ExpressAdInteractionListener, TTAdDislike.DislikeInteractionCallback {
    /**
     * It is null before a load and after destroy, and then the show and click reports are skipped.
     */
    @JvmField
    var nativeAd: TTNativeExpressAd? = null
    /**
     * These maps are captured from the kept ad at load time and passed unchanged to
     * onMediationLoaded after rendering.
     */
    @JvmField
    var gatheredInfo: Map<*, *>? = null
    @JvmField
    var gatheredTtValue: Map<*, *>? = null

    override fun onSdkReady() {
        // No request is made until the base class signals that the SDK is ready.
        adNative.loadBannerExpressAd(createAdSlot(), this)
    }

    override fun doShow(activity: Activity, container: ViewGroup, flyweightShowCallback: ShowCallback?) {
        checkParams("", "", activity, "", "", container)
        var mExpressInfoView = nativeAd?.expressAdView
        // A View can have only one parent, so it is detached from any earlier container first;
        // otherwise addView would throw IllegalStateException.
        if (mExpressInfoView?.parent != null) {
            (mExpressInfoView.parent as ViewGroup).removeView(mExpressInfoView)
        }
        // The dislike dialog is tied to this activity, and choosing an option in it lands in
        // onSelected.
        nativeAd?.setDislikeCallback(activity, this)
        container.addView(mExpressInfoView)
    }

    override fun destroy() {
        super.destroy()
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun onError(code: Int, message: String) {
        failWithCode(code, message)
    }

    override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
        // A null or empty batch fails with ErrorCode9003 instead of an SDK code.
        if (ads == null || ads.isEmpty()) {
            onLoadFailed(ErrorCode9003())
        } else {
            // Only the first ad of the batch is kept.
            for (ad in ads) {
                this.gatheredInfo = GatherEntry.gather(ad)
                this.gatheredTtValue = GatherEntry.gatherTTValue(ad)
                this.nativeAd = ad
                ad.setExpressInteractionListener(this)
                // The render outcome arrives at onRenderSuccess or onRenderFail, and only success
                // reports the ad as loaded.
                ad.render()
                break
            }
        }
    }

    /**
     * Reports the loaded ad once its express view has rendered.
     * @param view View
     * @param width Float
     * @param height Float
     */
    override fun onRenderSuccess(view: View, width: Float, height: Float) {
        // This reports the load, with the maps from onNativeExpressAdLoad and the ad's mediation
        // manager.
        onMediationLoaded(gatheredTtValue, gatheredInfo, null, nativeAd?.mediationManager)
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        failWithCode(code, msg)
    }

    override fun createAdSlot(): AdSlot {
        // The slot asks for one ad at the configured express width with height 0, plus mediation
        // extras: volume 0.7, bid notification, muted autoplay and download-confirm options keyed
        // by decoded names.
        return AdSlot.Builder()
            .setCodeId(adInfo.adUnitId)
            .setExpressViewAcceptedSize(adInfo.expressWidth, 0f)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(StringTable.decode("", ""), true)
                    .setExtraObject(StringTable.decode("", ""), VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                    .setExtraObject(StringTable.decode("", ""), RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                    .setExtraObject(StringTable.decode("", ""), true)
                    .setExtraObject(StringTable.decode("", ""), 1000)
                    .setExtraObject(StringTable.decode("", ""), 2000)
                    .setExtraObject(StringTable.decode("", ""), DownAPPConfirmPolicy.NOConfirm)
                    .build()
            )
            .build()
    }

    override fun onAdShow(view: View, type: Int) {
        nativeAd?.let { ad ->
            val sdkName: String = ad.mediationManager?.showEcpm?.sdkName ?: ""
            // A missing network name becomes blank before it is mapped to a reporting code.
            val adnType = mapSdkNameToCode(sdkName)
            val slotId = ad.mediationManager?.showEcpm?.slotId
            val format: NumberFormat = DecimalFormat(StringTable.decode("", ""))
            // The showEcpm price goes through PriceParser and falls back to 0.0. It is multiplied
            // by 100 before formatting, so a parsed 1.5 is formatted from 150.
            val ecpm = ad.mediationManager?.showEcpm?.ecpm?.let { PriceParser.parse(it) } ?: 0.0
            reportRendered(adnType, slotId, format.format(ecpm * 100))
        }
        // This runs even when nativeAd is null, and then receives null.
        logEcpmInfo(nativeAd?.mediationManager?.showEcpm)
    }

    override fun onAdClicked(view: View, type: Int) {
        nativeAd?.let { ad ->
            val sdkName: String = ad.mediationManager?.showEcpm?.sdkName ?: ""
            val adnType = mapSdkNameToCode(sdkName)
            val slotId = ad.mediationManager?.showEcpm?.slotId
            val format: NumberFormat = DecimalFormat(StringTable.decode("", ""))
            // The price is derived as in onAdShow and sent as a click report.
            val ecpm = ad.mediationManager?.showEcpm?.ecpm?.let { PriceParser.parse(it) } ?: 0.0
            reportClick(adnType, slotId, format.format(ecpm * 100))
        }
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        // Picking any dislike option stops tracking for this ad.
        unregisterTracking()
    }

    /**
     * Cancelling or showing the dislike dialog needs no action.
     */
    override fun onCancel() {}

    override fun onShow() {}
}
