/*
 * Contract to set a cluster strategy and initialize with app and config.
 */
package ad.load

import android.app.Application

/**
 * 集群初始化接口：设置集群策略，并以应用与集群配置完成初始化。
 */
interface ClusterInitializer {

    fun setStrategy(strategy: String)

    fun initialize(application: Application, clusterConfig: AdSdkConfig)
}
