package feed.ad

import ad.express.FeedItem
import ad.express.TrackInfo
import ad.platform.PlatformRegistry
import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd

class NativeAdItem(val nativeAd: TTFeedAd) : FeedItem {
    private val trackInfo: TrackInfo = TrackInfo(
        0,
        "",
        "",
        PlatformRegistry.getPlatform(1001)!!.id,
        "",
        0
    )

    override fun getData(): Any? {
        return nativeAd
    }

    override fun getView(): View? {
        return nativeAd.adView
    }

    override fun getTrackInfo(): TrackInfo {
        return trackInfo
    }
}
