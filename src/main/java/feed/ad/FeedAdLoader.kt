/*
 * Requests feed ads from the bytedance ad SDK, renders each one, and passes render results, shows
 * and clicks to the listeners given at construction. loadAd builds an ad slot and hands it to
 * loadFeedAd with this object as callback, so results come back through onFeedAdLoad or onError.
 * onFeedAdLoad stores each ad, attaches a RenderListener that pairs it with a feed position, and
 * starts rendering. Each RenderListener wraps its ad in one NativeAdItem and sends it to the
 * listeners. destroy releases every ad stored so far.
 */
package feed.ad

import ad.express.AdLoader
import ad.express.FeedEventListener
import ad.express.FeedPositionListener
import ad.load.ClusterHolder
import android.view.View
import app.util2.StringTable
import com.baidu.mobads.sdk.api.RequestParameters
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.qq.e.ads.cfg.DownAPPConfirmPolicy
import com.qq.e.ads.cfg.VideoOption
import logging.LogHolder

class FeedAdLoader(
    private val adPositionList: List<Int>,
    val onOtherAdRenderCallback: FeedPositionListener,
    private val onOtherAdEventListener: FeedEventListener
) : AdLoader, TTAdNative.FeedAdListener {

    /**
     * Holds every ad from every onFeedAdLoad call, so destroy can release them.
     */
    private val loadedAds by lazy {
        mutableListOf<TTFeedAd>()
    }
    /**
     * Built on first use, bound to whatever activity is current at that moment, or null if no
     * activity tracker is set.
     */
    private val adNative by lazy {
        val activity = ClusterHolder.getClusterConfig().activityTracker?.getCurrentActivity()
        TTAdSdk.getAdManager().createAdNative(activity)
    }
    private val codeId = ""

    override fun destroy() {
        loadedAds.forEach {
            it.destroy()
        }
    }

    override fun loadAd() {
        val deviceWidth = ClusterHolder.getScreenWidth()
        // Width is the screen minus 28dp, converted back to dp for the slot; e.g. a 1080px screen
        // at density 3 gives 1080 - 84 = 996px, or 332dp.
        val width = deviceWidth - ClusterHolder.dpToPx(28F)
        // Asks for a single ad, with video set to autoplay muted at volume 0.7.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId) // 广告位ID
            .setExpressViewAcceptedSize(ClusterHolder.pxToDp(width).toFloat(), 0F)
            .setAdCount(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .setExtraObject(
                        StringTable.decode("", ""),
                        VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setAutoPlayPolicy(1)
                            .build()
                    )
                    .setExtraObject(
                        StringTable.decode("", ""),
                        RequestParameters.Builder()
                            .downloadAppConfirmPolicy(2)
                            .build()
                    )
                    .setExtraObject(StringTable.decode("", ""), true)
                    .setExtraObject(StringTable.decode("", ""), 1000)
                    .setExtraObject(StringTable.decode("", ""), 2000)
                    .setExtraObject(StringTable.decode("", ""), DownAPPConfirmPolicy.NOConfirm)
                    .build()
            )
            .build()

        adNative.loadFeedAd(adSlot, this)
    }

    /**
     * Failures are only logged with their code; no listener hears of them and nothing retries.
     */
    override fun onError(code: Int, message: String) {
        LogHolder.logger.log(StringTable.decode("", "") + code)
    }

    /**
     * A null list is skipped.
     */
    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        LogHolder.logger.log(StringTable.decode("", "") + ads)
        ads?.let { loadedAds.addAll(it) }
        ads?.forEachIndexed { index, ad ->
            ad.setExpressRenderListener(RenderListener(adPositionList[index], ad))
            // The listener is attached before render so that render callbacks reach it.
            ad.render()
        }

    }

    inner class RenderListener(val feedPosition: Int, val nativeAd: TTFeedAd) :
        MediationExpressRenderListener {
        /**
         * One wrapper per ad, so show, click and render callbacks all pass the same item.
         */
        val adItem = NativeAdItem(nativeAd)

        override fun onAdClick() {
            LogHolder.logger.log(StringTable.decode("", "") + feedPosition)
            onOtherAdEventListener.onAdClick(adItem)
        }

        override fun onAdShow() {
            LogHolder.logger.log(StringTable.decode("", "") + feedPosition)
            LogHolder.logger.log(StringTable.decode("", "") + nativeAd.mediationManager?.showEcpm?.ecpm)
            onOtherAdEventListener.onAdShow(adItem)
        }

        /**
         * A failed render is only logged, and its position is never reported.
         */
        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            LogHolder.logger.log(StringTable.decode("", "") + feedPosition)

        }

        override fun onRenderSuccess(view: View, width: Float, height: Float, isExpress: Boolean) {
            LogHolder.logger.log(StringTable.decode("", "") + feedPosition)
            // The feed learns of an ad's position only once it renders successfully.
            onOtherAdRenderCallback.onPositionChanged(feedPosition, adItem)
        }
    }
}
