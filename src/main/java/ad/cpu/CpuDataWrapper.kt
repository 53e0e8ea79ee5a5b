package ad.cpu

import ad.express.FeedItem
import ad.express.TrackInfo
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData

class CpuDataWrapper(val cpuData: IBasicCPUData) : FeedItem {
    override fun getView(): View? {
        return null
    }

    override fun getData(): Any {
        return cpuData
    }

    override fun getTrackInfo(): TrackInfo? {
        return null
    }
}
