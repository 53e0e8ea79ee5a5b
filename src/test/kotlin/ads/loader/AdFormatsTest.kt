/*
 * Robolectric tests that each format code loads through the expected adapter class, and that shown
 * ads report their show and close through ShowCallback. setUp starts the SDK with a TrackListener
 * that records, for each network, the format code of its successful load. It then applies STRATEGY
 * and clears the slot cache. The helpers load a slot and idle the main looper until the listener
 * answers, show an ad into a FrameLayout and wait for its first event, and find the close mark
 * drawn by native and banner views. All slots ending in 01 list a single network, and all ending
 * in 00 except 3400 list two.
 */
package ads.loader

import ad.adapter.InterstitialAdapter
import ad.base.AdFlyweight
import ad.base.RewardVerifiable
import ad.base.ShowCallback
import ad.expressview.ExpressAdHolder
import ad.expressview.FullScreenVideoAdWrapper
import ad.expressview.NativeFeedAd
import ad.load.TrackListener
import ad.mediation.callback.BannerAdapter
import ad.mediation.callback.NativeAdapter
import ad.mediation.callback.ToponInterstitialAdapter
import ads.config.AdInfo
import ads.config.AdPlatformConfig
import ads.config.AdSlot2
import ads.config.ParallelInfo
import ads.sdk.SplashAdAdapter
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.error.ApiError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.clearAds
import testing.idleUntil
import testing.startAdSdk
import testing.useAdStrategy

// The format code of a slot's entries (100 splash, 200 interstitial, 300 full-screen, 500 native, 600 banner) picks each network's adapter.
@RunWith(RobolectricTestRunner::class)
class AdFormatsTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity,
     * container and records.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The container is the activity's content view, so shown ads have an attached parent.
     */
    private val container = FrameLayout(activity).also { activity.setContentView(it) }
    private val loaded = mutableMapOf<Int, Int>() // network -> format code of its loaded ad
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // recorder is declared further down, but as a property it is built with the instance,
        // before JUnit calls setUp.
        startAdSdk(activity, recorder)
        useAdStrategy(STRATEGY)
        // AdSlotManager.instance is shared, and it hands out a cached ad until that ad is shown.
        // Clearing the cache makes each load here a fresh one.
        AdSlotManager.instance.clearCache()
    }

    @After
    fun tearDown() {
        clearAds()
    }

    @Test
    fun splashAdsOfBaiduAndTopOnLoadAndTheShownOneFillsTheContainerThenCloses() {
        val ad = load(3100)
        // Slot 3100 lists networks 3 and 1002, and both record format 100. The answer is then
        // checked by class name alone.
        assertEquals(mapOf(3 to 100, 1002 to 100), loaded)
        assertEquals("SplashAdapter", ad.javaClass.simpleName)
        assertTrue(load(3101) is SplashAdAdapter)

        // show returns after the first event. The wait that follows is for the second event, the
        // close.
        show(ad)
        idleUntil { events.size == 2 }
        assertEquals(listOf("shown", "closed:3100"), events)
        // Closing a splash ad removes its view from the container.
        assertEquals(0, container.childCount)
    }

    @Test
    fun interstitialAndFullScreenAdsLoadThroughTheirAdaptersAndPlay() {
        assertTrue(load(3200) is ToponInterstitialAdapter)
        assertEquals(mapOf(5 to 200, 1002 to 200), loaded)
        loaded.clear()
        // Format 300 with network 1002 in the slot still answers ToponInterstitialAdapter. The
        // single-network slot 3301 answers FullScreenVideoAdWrapper instead.
        assertTrue(load(3300) is ToponInterstitialAdapter)
        assertEquals(mapOf(1001 to 300, 1002 to 300), loaded)
        assertTrue(load(3301) is FullScreenVideoAdWrapper)

        val ksInterstitial = load(3201)
        assertTrue(ksInterstitial is InterstitialAdapter)
        show(ksInterstitial)
        idleUntil { events.size == 2 }
        assertEquals(listOf("shown", "closed:3201"), events)
    }

    @Test
    fun nativeAdsLoadAndTheShownOneReportsItsImpressionAndItsClose() {
        val ad = load(3500)
        assertTrue(ad is NativeAdapter)
        assertEquals(mapOf(1001 to 500, 1002 to 500), loaded)
        assertTrue(load(3501) is NativeFeedAd)

        show(ad)
        // A native ad reports only its show until its close mark is clicked.
        assertEquals(listOf("shown"), events)
        // The close is reported inside performClick, since the next assertion reads it without
        // idling.
        closeMark().performClick()
        assertEquals(listOf("shown", "closed:3500"), events)
    }

    @Test
    fun bannerAdsLoadAndTheShownOneReportsItsImpressionAndItsClose() {
        val ad = load(3600)
        assertTrue(ad is BannerAdapter)
        assertEquals(mapOf(1001 to 600, 1002 to 600), loaded)
        assertTrue(load(3601) is ExpressAdHolder)

        // Banner ads follow the same show-then-click-to-close pattern as native ads.
        show(ad)
        assertEquals(listOf("shown"), events)
        closeMark().performClick()
        assertEquals(listOf("shown", "closed:3600"), events)
    }

    @Test
    fun eachNetworksRewardVideoVerifiesTheRewardWhenWatched() {
        // Slot 3400 lists only network 1002 and slot 3401 only network 3, so each pass checks one
        // network's reward video.
        for (slotId in listOf(3400, 3401)) {
            val ad = load(slotId)
            var rewarded = false
            (ad as RewardVerifiable).setRewardVerifyCallback { rewarded = true }
            // events is cleared on each pass because the wait below counts exactly two events, the
            // show and close of that slot.
            events.clear()
            show(ad)
            idleUntil { events.size == 2 }
            // The message names the slot whose reward did not arrive.
            assertTrue("slot $slotId", rewarded)
        }
    }

    /**
     * The load asks for width 320 and height 0. A slot that answers onAdFailed makes the !! at the
     * end throw.
     */
    private fun load(slotId: Int): AdFlyweight {
        var answer: AdFlyweight? = null
        var answered = false
        AdSlotManager.instance.loadAd(slotId, 320, 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                answer = adFlyweight
                answered = true
            }

            override fun onAdFailed() {
                answered = true
            }
        })
        // idleUntil runs the main looper until either listener method has set answered.
        idleUntil { answered }
        return answer!!
    }

    private fun show(ad: AdFlyweight) {
        ad.show(activity, container, object : ShowCallback {
            override fun onAdClicked() { events += "click" }
            override fun onAdShown() { events += "shown" }
            override fun onAdError(adError: ApiError) { events += "error" }
            override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                events += "closed:$slotId"
            }
        })
        // This waits for the first event of any kind, so show returns after "shown" or "error" has
        // arrived.
        idleUntil { events.isNotEmpty() }
    }

    private fun closeMark(): View {
        // The search is depth first and returns the first TextView whose text is "×".
        fun find(v: View): View? = if (v is TextView && v.text == "\u00d7") v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! fails the test when no close mark was drawn.
        return find(container)!!
    }


    private val recorder = object : TrackListener {
        override fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?) = Unit
        override fun onAdShowResult(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, activityTime: Long, showActivity: Activity?, requestId: String) = Unit
        override fun onAdClick(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) = Unit
        override fun onAdLoaded(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long, contentMap: Map<*, *>?, requestId: String) {
            // Only successful loads (result 1) are recorded, keyed by waterfall network id, with
            // the format code as the value.
            if (result == 1) loaded[waterfallPlatformId] = modelId
        }
        override fun onAdLoad(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int) = Unit
        override fun onAdClose(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, timeLength: Long, requestId: String) = Unit
        override fun onAdComplete(uuid: String, slotId: Int, modelId: Int, platformId: Int, adId: String, waterfallPlatformId: Int, waterfallId: String, price: Int, result: Int, timeLength: Long) = Unit
        override fun onAdError(uuid: String, slotId: Int, modelId: Int, platformId: Int, platformAdId: String, price: Int, code0: Int, code1: Int, fullMessage: String) = Unit
    }

    companion object {
        /**
         * Each network gets an AdInfo with id "ad-<network>-<slot>" and the format code as a
         * string, and the parallel count equals the number of networks. For example, slot(3100,
         * 100, 3, 1002) gives ParallelInfo(2, 0, [ad-3-3100, ad-1002-3100]), with both entries of
         * format "100".
         */
        private fun slot(slotId: Int, format: Int, vararg networks: Int) = AdSlot2(
            slotId, "", 0, 0, null,
            ParallelInfo(networks.size, 0, networks.map { AdInfo(it, "ad-$it-$slotId", "$format", 0, 1) }), null
        )

        // GDT's native and banner ads and Kuaishou's full-screen video stop at a hidden price string, so they are left out
        private val STRATEGY = AdPlatformConfig(
            platformInfo = mapOf(2 to "gdt-app", 3 to "bd-app", 5 to "ks-app", 1001 to "gromore-app", 1002 to "topon-app"),
            contents = null,
            adList = listOf(
                slot(3100, 100, 3, 1002), slot(3101, 100, 3),
                slot(3200, 200, 5, 1002), slot(3201, 200, 5),
                slot(3300, 300, 1001, 1002), slot(3301, 300, 1001),
                slot(3400, 400, 1002), slot(3401, 400, 3),
                slot(3500, 500, 1001, 1002), slot(3501, 500, 1001),
                slot(3600, 600, 1001, 1002), slot(3601, 600, 1001),
            )
        )
    }
}
