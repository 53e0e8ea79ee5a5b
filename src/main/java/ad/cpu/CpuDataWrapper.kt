/*
 * Adapts a Baidu CPU content item to FeedItem, exposing only its raw data with no view or tracking
 * info.
 */
package ad.cpu

import ad.express.FeedItem
import ad.express.TrackInfo
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuDataWrapper(val cpuData: IBasicCPUData) : FeedItem {
    override val view: View? get() = null

    override val data: Any get() = cpuData

    override val trackInfo: TrackInfo? get() = null
}
