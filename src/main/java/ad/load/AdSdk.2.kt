package ad.load

import ad.base.AdLoader
import ad.base.AdRegistry
import ad.content.ContentWorkshop
import android.app.Application

object AdSdk {
    private var initialized = false

    @JvmStatic
    fun init(application: Application, clusterConfig: AdSdkConfig) {
        if (initialized) return
        initialized = true
        ConductProxy.getInstanceLazy().init(application, clusterConfig)
    }

    @JvmStatic
    fun switchStrategy(strategy: String) {
        ConductProxy.getInstanceLazy().switchStrategy(strategy)
    }

    fun registerContent(platformId: Int, contentWorkshop: ContentWorkshop) {
        AdRegistry.registerContent(platformId, contentWorkshop)
    }

    fun registerAdWorkshop(platformId: Int, adWorkshop: AdLoader) {
        AdRegistry.registerAdWorkshop(platformId, adWorkshop)
    }

    fun getAdLoader(platformId: Int): AdLoader? {
        return AdRegistry.getAdLoader(platformId)
    }
}
