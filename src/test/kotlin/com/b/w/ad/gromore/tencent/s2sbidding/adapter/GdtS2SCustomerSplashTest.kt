package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GdtS2SCustomerSplashTest {

    @Test
    fun aShowAskedBeforeTheSplashIsFetchedWaitsForIt() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = GdtS2SCustomerSplash()
        // the bid as the bid endpoint (a hidden string here) would give it
        adapter.bid = Bid("bid", "imp", 120f, "", "")
        adapter.fetchSplashAd(app)
        adapter.showAd(FrameLayout(app))

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("closed", adapter.lastEvent)
    }
}
