package testing

import ad.load.AlnoLixManager
import ad.load.ClusterHolder
import ads.config.AdPlatformConfig
import ads.loader.AdSlotManager
import app.ads.slot.AdCache

/** Hands the loader [strategy] as the server's ad strategy would, with the slot config read afresh from it. */
fun useAdStrategy(strategy: AdPlatformConfig?) {
    AlnoLixManager::class.java.getDeclaredField("strategyConfig").apply { isAccessible = true }.set(AlnoLixManager.instance, strategy)
    AdCache::class.java.getDeclaredField("slotManager").apply { isAccessible = true }.set(AdCache.getInstance(), null)
}

/** Leaves no SDK config, loadable strategy or cached ad behind for the tests that follow. */
fun clearAds() {
    ClusterHolder.setClusterConfig(null)
    useAdStrategy(null)
    AdSlotManager.instance.clearCache()
}
