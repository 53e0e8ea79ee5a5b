/*
 * Robolectric tests of AdSlotManager's load, choice of ad, failure, show and cache behavior over a
 * four-slot strategy. setUp starts the SDK with a TrackListener that collects the network id of
 * each successful load. The same listener logs show and close tracking into the events list that
 * the ShowCallback also fills. The load helper returns null when onAdFailed ran, so the failure
 * cases assert on null.
 */
package ads.loader

import ad.base.AdFlyweight
import ad.base.BaseAd
import ad.base.RewardVerifiable
import ad.base.ShowCallback
import ad.load.AdSdkConfig
import ad.load.ClusterHolder
import ad.load.TrackListener
import ads.config.AdInfo
import ads.config.AdPlatformConfig
import ads.config.AdSlot2
import ads.config.ParallelInfo
import android.app.Activity
import android.widget.FrameLayout
import app.error.ApiError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.clearAds
import testing.idleUntil
import testing.startAdSdk
import testing.useAdStrategy

@RunWith(RobolectricTestRunner::class)
class AdSlotManagerTest {

    /**
     * This list holds "shown", "click" and "error" from ShowCallback, together with "track:show"
     * and "track:close" from the recorder.
     */
    private val events = mutableListOf<String>()
    /**
     * It holds the waterfall network ids whose load reported result 1.
     */
    private val loaded = mutableSetOf<Int>()

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() {
        // recorder is declared below, but as a property it is built with the instance, before
        // setUp runs.
        startAdSdk(activity, recorder)
        useAdStrategy(STRATEGY)
    }

    @After
    fun tearDown() {
        clearAds()
    }

    @Test
    fun loadAdAnswersTheHighestPricedAdOfTheSlot() {
        // every network's reward video loads; of the stand-ins' prices TopOn's (eCPM 12) is the highest
        val ad = load(2000) as BaseAd
        // Slot 2000 lists networks 5, 1002, 3 and 1001, and all four load. The answer is the 1002
        // entry, with code 400.
        assertEquals(setOf(3, 5, 1001, 1002), loaded)
        assertEquals(1002, ad.adInfo.placement?.id)
        assertEquals(400, ad.adInfo.code)
        assertTrue(ad.getPrice() > 900)
    }

    @Test
    fun failedEntriesAreLeftOutAndASlotWithNoAdOrAdsSwitchedOffAnswersOnAdFailed() {
        // the Pangle entry has no loader registered: Kuaishou's ad is the answer
        assertEquals(5, (load(2001) as BaseAd).adInfo.placement?.id)
        // Slot 2002's only entry is network 1, so nothing loads. Slot 4242 is not in STRATEGY at
        // all.
        assertEquals(null, load(2002))
        assertEquals(null, load(4242))
        // with ads switched off no slot loads
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().build())
        // Slot 2003 loads in the other tests, so the null here comes from the replaced config
        // alone.
        assertEquals(null, load(2003))
    }

    @Test
    fun showReportsShowRewardAndClose() {
        val ad = load(2003)!!
        var rewarded = false
        (ad as RewardVerifiable).setRewardVerifyCallback { rewarded = true }
        // closedSlot stays 0 until onAdClosed runs, and the wait below is on it rather than on
        // events.
        var closedSlot = 0
        ad.show(activity, FrameLayout(activity), object : ShowCallback {
            override fun onAdClicked() { events += "click" }
            override fun onAdShown() { events += "shown" }
            override fun onAdError(adError: ApiError) { events += "error" }
            override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                closedSlot = slotId
            }
        })
        idleUntil { closedSlot != 0 }
        assertTrue(rewarded)
        assertEquals(2003, closedSlot)
        // containsAll checks that both tracking events are present, not their order.
        assertTrue(events.contains("shown"))
        assertTrue(events.containsAll(listOf("track:show", "track:close")))
    }

    @Test
    fun aLoadedAdIsHandedOutAgainFromTheCacheUntilItIsShown() {
        // AdSlotManager.instance is shared across tests, so the cache is cleared to make the first
        // load here a fresh one.
        AdSlotManager.instance.clearCache()
        val ad = load(2003)!!
        // A second load of the same slot returns the very same object from the cache.
        assertSame(ad, load(2003))
        // Showing the ad, even with a null callback, takes it out of the cache, so the next load
        // builds a new one.
        ad.show(activity, FrameLayout(activity), null)
        assertNotSame(ad, load(2003))
    }

    /**
     * The width and height are left at loadAd's defaults. answered is set on either path, so a
     * failure returns null instead of hanging.
     */
    private fun load(slotId: Int): AdFlyweight? {
        var answer: AdFlyweight? = null
        var answered = false
        AdSlotManager.instance.loadAd(slotId, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                answer = adFlyweight
                answered = true
            }

            override fun onAdFailed() {
                answered = true
            }
        })
        idleUntil { answered }
        return answer
    }


    private val recorder = object : TrackListener {
        override fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?) = Unit
        override fun onAdShowResult(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, activityTime: Long, showActivity: Activity?, requestId: String) {
            events += "track:show"
        }
        override fun onAdClick(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) = Unit
        override fun onAdLoaded(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, contentMap: Map<*, *>?, requestId: String) {
            if (result == 1) loaded += waterfallPlatformId
        }
        override fun onAdLoad(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int) = Unit
        override fun onAdClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) {
            events += "track:close"
        }
        override fun onAdComplete(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long) = Unit
        override fun onAdError(uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String) = Unit
    }

    companion object {
        /**
         * The parallel count equals the number of entries. For example, slot(2001, …) gives
         * ParallelInfo(2, 0, [pangle-2001, ks-2001]).
         */
        private fun slot(slotId: Int, vararg entries: AdInfo) =
            AdSlot2(slotId, "", 0, 0, null, ParallelInfo(entries.size, 0, entries.toList()), null)

        /**
         * Network 1 appears in slots 2001 and 2002 but has no app id in platformInfo.
         */
        val STRATEGY = AdPlatformConfig(
            platformInfo = mapOf(3 to "bd-app", 5 to "ks-app", 1001 to "gromore-app", 1002 to "topon-app"),
            contents = null,
            adList = listOf(
                slot(
                    2000, AdInfo(5, "ks-2000", "400", 0, 1), AdInfo(1002, "topon-2000", "400", 0, 1),
                    AdInfo(3, "bd-2000", "400", 0, 1), AdInfo(1001, "gromore-2000", "400", 0, 1)
                ),
                slot(2001, AdInfo(1, "pangle-2001", "400", 0, 1), AdInfo(5, "ks-2001", "400", 0, 1)),
                slot(2002, AdInfo(1, "pangle-2002", "400", 0, 1)),
                slot(2003, AdInfo(5, "ks-2003", "400", 0, 1)),
            )
        )
    }
}
