/*
 * Loads one native feed ad through the AnyThink ATNative SDK and hands it to the host as a
 * NativeAdHolder. loadAd builds ATNative lazily, with this class as its network listener. On
 * success, onNativeAdLoaded attaches event and dislike listeners, renders and prepares the ad into
 * one shared ATNativeAdView, and reports it at the first position in adPositionList. Impressions
 * and clicks fill the holder's TrackInfo before forwarding it to the event listener.
 */
package app.ads.nativefeed

import ad.express.AdLoader
import ad.express.FeedEventListener
import ad.express.FeedPositionListener
import ad.express.TrackInfo
import ad.load.ClusterHolder
import ad.mediation.callback.getAdTypeCode
import ad.mediation.callback.getNetworkSlotId
import ad.platform.PlatformRegistry
import app.util2.StringTable
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import app.log.Logging as L

class NativeFeedAdLoader(
    private val adPositionList: List<Int>,
    val onOtherAdRenderCallback: FeedPositionListener,
    private val onOtherAdEventListener: FeedEventListener,
) : AdLoader, ATNativeNetworkListener {

    private var nativeAd: NativeAd? = null
    private val placementId = ""

    /**
     * Created on the first loadAd call. The width extra is the screen width minus 28dp in pixels;
     * for example, if 28dp is 84px, a 1080px screen gives 996.
     */
    private val atNative: ATNative by lazy {
        ATNative(ClusterHolder.getContext(), placementId, this@NativeFeedAdLoader).apply {
            setLocalExtra(HashMap<String, Any>().apply {
                val screenWidth: Float = ClusterHolder.getScreenWidth() - ClusterHolder.dpToPx(28f)
                put(StringTable.decode("", ""), screenWidth)
                put(StringTable.decode("", ""), 0)
                put(StringTable.decode("", ""), -2)
            })
        }
    }

    /**
     * A single view serves every load, so each loaded ad renders into the same ATNativeAdView.
     */
    private val adView: ATNativeAdView by lazy {
        ATNativeAdView(ClusterHolder.getContext())
    }

    /**
     * Maps a network name to a registry platform id. Names that match no branch, or a platform the
     * registry does not return, both yield 0.
     */
    fun resolveFirmId(networkName: String): Int = when (networkName) {
        StringTable.decode("", "") -> PlatformRegistry.getPlatform(1)
        StringTable.decode("", "") -> PlatformRegistry.getPlatform(7)
        StringTable.decode("", "") -> PlatformRegistry.getPlatform(5)
        StringTable.decode("", "") -> PlatformRegistry.getPlatform(2)
        StringTable.decode("", "") -> PlatformRegistry.getPlatform(3)
        StringTable.decode("", "") -> PlatformRegistry.getPlatform(6)
        else -> null
    }?.id ?: 0

    /**
     * Releases only the ad most recently stored in nativeAd, and does nothing if no ad has loaded.
     */
    override fun destroy() {
        nativeAd?.destory()
    }

    override fun loadAd() {
        atNative.makeAdRequest()
    }

    /**
     * A failure is only logged, and the host gets no callback.
     */
    override fun onNativeAdLoadFail(p0: AdError) {
        L.log(StringTable.decode("", "") + p0)
    }

    override fun onNativeAdLoaded() {
        // Each successful load replaces the stored ad with the SDK's current one.
        nativeAd = atNative.nativeAd
        val feed = NativeAdHolder(nativeAd, adView)

        nativeAd?.setNativeEventListener(EventListener(feed))
        nativeAd?.setDislikeCallbackListener(DislikeListener())

        // The ad is rendered into adView first, and then prepare is called on that same view.
        nativeAd?.renderAdContainer(adView, null)

        nativeAd?.prepare(adView, null)

        // Only the first entry of adPositionList is used, so an empty list throws here.
        onOtherAdRenderCallback.onPositionChanged(adPositionList[0], feed)
    }

    inner class EventListener(val expressFeed: NativeAdHolder) : ATNativeEventListener {
        override fun onAdVideoStart(p0: ATNativeAdView?) {
            L.log(StringTable.decode("", ""))
        }

        override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {

        }

        override fun onAdVideoEnd(p0: ATNativeAdView?) {
            L.log(StringTable.decode("", ""))
        }

        override fun onAdImpressed(p0: ATNativeAdView?, p1: ATAdInfo) {
            L.log(StringTable.decode("", ""))
            L.log(StringTable.decode("", "") + p1.ecpm)

            // When networkFirmId is 46, the platform id and slot id come from extInfoMap entries
            // instead of ATAdInfo fields. A missing entry becomes the text "null", which
            // resolveFirmId turns into 0 unless a branch matches it.
            val platformId = if (p1.networkFirmId == 46) {
                resolveFirmId(p1.extInfoMap[StringTable.decode("", "")].toString())
            } else p1.getAdTypeCode()

            val platformSlotId =
                if (p1.networkFirmId == 46) p1.extInfoMap[StringTable.decode("", "")].toString()
                else p1.networkPlacementId

            // The fourth field requires the registry to return platform 1002; otherwise the !!
            // throws before onAdShow runs.
            expressFeed.trackInfo = (TrackInfo(
                        platformId,
                        p1.getNetworkSlotId(),
                        platformSlotId,
                        PlatformRegistry.getPlatform(1002)?.id!!,
                        "",
                        0
                   ))

            onOtherAdEventListener.onAdShow(expressFeed)
        }

        /**
         * The click path builds the same TrackInfo, so a click carries tracking data even without
         * an earlier impression.
         */
        override fun onAdClicked(p0: ATNativeAdView?, p1: ATAdInfo) {
            L.log(StringTable.decode("", ""))

            val platformId = if (p1.networkFirmId == 46) {
                resolveFirmId(p1.extInfoMap[StringTable.decode("", "")].toString())
            } else p1.getAdTypeCode()

            val platformSlotId =
                if (p1.networkFirmId == 46) p1.extInfoMap[StringTable.decode("", "")].toString()
                else p1.networkPlacementId

            expressFeed.trackInfo = (TrackInfo(
                platformId,
                p1.getNetworkSlotId(),
                platformSlotId,
                PlatformRegistry.getPlatform(1002)?.id!!,
                "",
                0
            ))

            onOtherAdEventListener.onAdClick(expressFeed)
        }
    }

    /**
     * Close-button clicks are ignored, and the ad stays in place.
     */
    internal class DislikeListener : ATNativeDislikeListener() {
        override fun onAdCloseButtonClick(p0: ATNativeAdView?, p1: ATAdInfo?) {
        }
    }
}
