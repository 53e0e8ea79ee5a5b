package app.util2

import ad.base.AdFlyweight
import ad.load.ActivityTracker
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
import android.app.Activity
import android.widget.FrameLayout
import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.clearAds
import testing.useAdStrategy
import testing.waitFor

/**
 * Checks that AdSlotCallback, set as the cluster config's track listener, sends the server one
 * report each for a reward video's load, its fill and its show. The test links the SDK to a live
 * Robolectric activity through the activity provider, registers one loader for platform 1002 and a
 * strategy holding slot 2000 with one entry, then loads, waits and shows. Reports are counted from
 * StandInServer's call log; the server starts with each test instance and tearDown stops it and
 * clears the ad state.
 */
@RunWith(RobolectricTestRunner::class)
class AdSlotCallbackTest {
    private val server = StandInServer.startForApp()

    @After
    fun tearDown() {
        server.stop()
        clearAds()
    }

    // The app's TrackListener reports a reward video's load, fill and show to the server.
    @Test
    fun aRewardVideosLoadFillAndShowAreReportedToTheServer() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdSdk.init(app, AdSdkConfig.Builder().build())
        ClusterHolder.initializeContext(app)
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder()
            .withBiddingInfoTransferConfig(object : Switch() {
                override fun isEnabled() = true
            })
            .withActivityProvider(object : ActivityTracker {
                override fun getCurrentActivity() = activity
            })
            .apply { trackListener = AdSlotCallback() }
            .build())
        AdSdk.registerAdWorkshop(1002, AdNetworkInitializer())
        useAdStrategy(AdPlatformConfig(
            platformInfo = mapOf(1002 to "topon-app"), contents = null,
            adList = listOf(AdSlot2(2000, "", 0, 0, null, ParallelInfo(1, 0, listOf(AdInfo(1002, "topon-2000", "400", 0, 1))), null)),
        ))
        // Cleared after the strategy is set, so the load below goes to the loader rather than to a
        // held ad.
        AdSlotManager.instance.clearCache()

        var ad: AdFlyweight? = null
        AdSlotManager.instance.loadAd(2000, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) { ad = adFlyweight }
            override fun onAdFailed() = Unit
        })
        waitFor { ad != null }
        // Two waits, since the ad can arrive before its reports reach the server.
        waitFor { reports() == 2 }
        assertEquals(2, reports()) // its load and its fill
        var closed = false
        // The show gets a fresh FrameLayout as its container, and only onAdClosed is tracked.
        ad!!.show(activity, FrameLayout(activity), object : ad.base.ShowCallback {
            override fun onAdClicked() = Unit
            override fun onAdShown() = Unit
            override fun onAdError(adError: app.error.ApiError) = Unit
            override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                closed = true
            }
        })
        // Waits for both the close and the third report, since either may come first.
        waitFor { closed && reports() == 3 }
        assertEquals(3, reports()) // and its show
    }

    /**
     * Counts only TaskReportDotRequest calls, so other requests the flow sends do not change the
     * numbers.
     */
    private fun reports() = server.calls.count { it == "tjb.TaskReportDotRequest" }
}
