/*
 * Presents a bytedance feed ad as a FeedItem, reading data and view from the wrapped ad on each
 * access.
 */
package feed.ad

import ad.express.FeedItem
import ad.express.TrackInfo
import ad.platform.PlatformRegistry
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

class NativeAdItem(val nativeAd: TTFeedAd) : FeedItem {
    /**
     * Throws at construction if the registry has no platform 1001.
     */
    override val trackInfo: TrackInfo = TrackInfo(
        0,
        "",
        "",
        PlatformRegistry.getPlatform(1001)!!.id,
        "",
        0
    )

    override val data: Any? get() = nativeAd

    override val view: View? get() = nativeAd.adView
}
