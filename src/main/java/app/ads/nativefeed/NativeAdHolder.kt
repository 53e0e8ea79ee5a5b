package app.ads.nativefeed

import ad.express.FeedItem
import ad.express.TrackInfo
import ad.platform.PlatformRegistry
import android.view.View
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.NativeAd

/**
 * Wraps an AnyThink native ad and its view as a FeedItem, exposing them as the item's data and
 * view.
 */
class NativeAdHolder(val nativeAD: NativeAd?, @JvmField val nativeAdView: ATNativeAdView?) :
    FeedItem {
    /**
     * The default tracking info takes its id from the platform registered under 1002, and it
     * throws at construction if none is registered.
     */
    override var trackInfo: TrackInfo = TrackInfo(0, "", "",
        PlatformRegistry.getPlatform(1002)?.id!!, "", 0)

    override val data: Any? get() = nativeAD

    override val view: View? get() = nativeAdView
}
