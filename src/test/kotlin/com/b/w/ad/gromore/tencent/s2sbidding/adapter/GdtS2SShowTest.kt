package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A show asked after the bid is won but before GDT's ad has loaded waits for the load, in each format.
// The bid is set as the bid endpoint (a hidden string here) would give it.
@RunWith(RobolectricTestRunner::class)
class GdtS2SShowTest {
    private val bid = Bid("bid", "imp", 120f, "", "")

    @Test
    fun aSplashShownBeforeItIsFetchedWaitsForIt() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = GdtS2SCustomerSplash()
        adapter.bid = bid
        adapter.fetchSplashAd(app)
        adapter.showAd(FrameLayout(app))

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("closed", adapter.lastEvent)
    }

    @Test
    fun aRewardVideoAndAnInterstitialShownBeforeTheyLoadWaitForIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reward = GdtS2SCustomerReward()
        reward.bid = bid
        reward.loadAd(activity)
        reward.showAd(activity)
        val interstitial = GdtS2SCustomerInterstitial()
        interstitial.bid = bid
        interstitial.loadAd(activity)
        interstitial.showAd(activity)

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("closed", reward.lastEvent)
        assertEquals("closed", interstitial.lastEvent)
    }
}
