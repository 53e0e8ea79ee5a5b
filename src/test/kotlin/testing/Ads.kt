package testing

import ad.adapter.KsAdLoader
import ad.adapter2.AdapterFactory
import ad.expressview.ResponseHandler
import ad.load.ActivityTracker
import ad.load.AdSdk
import ad.load.AdSdkConfig
import ad.load.Switch
import ad.load.TrackListener
import ad.mediation.callback.AdNetworkInitializer
import ads.sdk.TaskHandler
import android.app.Activity
import org.robolectric.RuntimeEnvironment
import ad.load.AlnoLixManager
import ad.load.ClusterHolder
import ads.config.AdPlatformConfig
import ads.loader.AdSlotManager
import app.ads.slot.AdCache

/** Starts the ad SDK as AppBootstrap does (bidding on, [recorder] as its track listener, [activity] as the current one) with one loader per network. */
fun startAdSdk(activity: Activity, recorder: TrackListener) {
    val app = RuntimeEnvironment.getApplication()
    AdSdk.init(app, AdSdkConfig.Builder().build())
    ClusterHolder.initializeContext(app)
    ClusterHolder.setClusterConfig(
        AdSdkConfig.Builder()
            .withBiddingInfoTransferConfig(object : Switch() {
                override fun isEnabled() = true
            })
            .withTrackListener(recorder)
            .withActivityProvider(object : ActivityTracker {
                override fun getCurrentActivity() = activity
            })
            .build()
    )
    AdSdk.registerAdWorkshop(2, AdapterFactory())
    AdSdk.registerAdWorkshop(3, TaskHandler())
    AdSdk.registerAdWorkshop(5, KsAdLoader())
    AdSdk.registerAdWorkshop(1002, AdNetworkInitializer())
    AdSdk.registerAdWorkshop(1001, ResponseHandler())
}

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
