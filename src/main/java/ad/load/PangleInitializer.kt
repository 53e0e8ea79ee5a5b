package ad.load

import android.app.Application
import com.b.w.core.detail.GatherEntry

class PangleInitializer : ClusterInitializer {

    override fun applyStrategy(strategy: String) {
        StrategyUtil.instance.setStrategy(strategy)
        GatherEntry.init(AdSdkHolder.context, AdSdkHolder.clusterConfig!!.isDebug)
    }

    override fun initialize(application: Application, clusterConfig: AdSdkConfig) {
        AdSdkHolder.context = application
        AdSdkHolder.clusterConfig = clusterConfig
        clusterConfig.pluginVersionSwitch?.let {
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(it)
        }
    }
}
