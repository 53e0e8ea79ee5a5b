/*
 * initialize stores the application and config in ClusterHolder. setStrategy later reads them back
 * to initialize GatherEntry, so initialize must run first or the !! in setStrategy throws.
 */
package ad.load

import android.app.Application
import com.b.w.mobile.ad.parse.parser.GatherEntry

class PangleInitializer : ClusterInitializer {

    override fun setStrategy(strategy: String) {
        AlnoLixManager.instance.setStrategy(strategy)
        // GatherEntry.init runs on every setStrategy call, after the strategy has been passed on.
        GatherEntry.init(ClusterHolder.getContext(), ClusterHolder.storedClusterConfig!!.isDebug)
    }

    override fun initialize(application: Application, clusterConfig: AdSdkConfig) {
        ClusterHolder.context = application
        ClusterHolder.storedClusterConfig = clusterConfig
        clusterConfig.pluginVersionSwitch?.let {
            GatherEntry.setCheckPanglePluginVersionExistingSwitch(it)
        }
    }
}
