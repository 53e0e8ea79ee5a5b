/*
 * Sets up the ad SDK with two registered loaders and a strategy listing slots 1010 and 2000, each
 * with the same two entries, then hands AdSlotManager an AdEventReceiver and records what reaches
 * EventReporter's listener. A dynamic proxy implements ActionHandler and keeps the name of each
 * method called, so events are counted without a real reporter. Loads run one after another, each
 * awaited through its load listener, and tearDown clears the listener, the callback and the ad
 * state, all shared across tests.
 */
package app.util2

import ad.adapter.KsAdLoader
import ad.base.AdFlyweight
import ad.load.AdSdk
import ad.load.AdSdkConfig
import ad.load.ClusterHolder
import ad.load.Switch
import ad.mediation.callback.AdNetworkInitializer
import ads.config.AdInfo
import ads.config.AdPlatformConfig
import ads.config.AdSlot2
import ads.config.ParallelInfo
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.events.ActionHandler
import app.events.EventReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import testing.clearAds
import testing.useAdStrategy
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AdEventReceiverTest {

    @After
    fun tearDown() {
        EventReporter.listener = null
        AdSlotManager.instance.adEventCallback = null
        clearAds()
    }

    // The loader's progress on slot 1010 (config read, entries found, loads started, one per entry) goes out as login events.
    @Test
    fun slot1010sLoadStagesAreReportedAndOtherSlotsAreNot() {
        val app = RuntimeEnvironment.getApplication()
        AdSdk.init(app, AdSdkConfig.Builder().build())
        ClusterHolder.initializeContext(app)
        // The switch reports enabled, turning on bidding-info transfer in the cluster config.
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().withBiddingInfoTransferConfig(object : Switch() {
            override fun isEnabled() = true
        }).build())
        // Workshop ids 5 and 1002 match the platform ids used in the strategy's platformInfo and
        // AdInfo entries.
        AdSdk.registerAdWorkshop(5, KsAdLoader())
        AdSdk.registerAdWorkshop(1002, AdNetworkInitializer())
        useAdStrategy(STRATEGY)
        val reported = mutableListOf<String>()
        // Each call on the proxy appends the method's name and returns null.
        EventReporter.listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionHandler::class.java)) { _, method, _ ->
            reported += method.name
            null
        } as ActionHandler

        // as AppBootstrap.initLibraries hands it over
        AdSlotManager.getInstance().adEventCallback = AdEventReceiver()
        load(1010)
        // Five emitEvent calls, and no other method, are expected from the one 1010 load.
        assertEquals(List(5) { "emitEvent" }, reported)
        // Slot 2000 is configured the same way yet must add nothing, so only slot 1010 is
        // reported.
        load(2000)
        assertEquals(5, reported.size)
    }

    /**
     * Both answers set the flag, so the wait ends whether the load fills or fails.
     */
    private fun load(slotId: Int) {
        var answered = false
        AdSlotManager.instance.loadAd(slotId, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) { answered = true }
            override fun onAdFailed() { answered = true }
        })
        waitFor { answered }
    }

    companion object {
        /**
         * Each slot lists one AdInfo per registered platform, with unit ids built from the slot
         * id, such as ones ending in -1010 for slot 1010.
         */
        private fun slot(slotId: Int) = AdSlot2(
            slotId, "", 0, 0, null,
            ParallelInfo(2, 0, listOf(AdInfo(5, "ks-$slotId", "400", 0, 1), AdInfo(1002, "topon-$slotId", "400", 0, 1))), null
        )

        private val STRATEGY = AdPlatformConfig(
            platformInfo = mapOf(5 to "ks-app", 1002 to "topon-app"),
            contents = null,
            adList = listOf(slot(1010), slot(2000)),
        )
    }
}
