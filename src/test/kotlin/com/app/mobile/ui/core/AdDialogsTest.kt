/*
 * Checks that the Activity extension showTemporaryTip adds a TextView to the decor view and later
 * hides it. It advances the main looper's clock in two steps and reads the tip's visibility after
 * each one.
 */
package com.app.mobile.ui.core

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdDialogsTest {

    @Test
    fun theTemporaryTipOfTheRegionGoesAfterThreeSeconds() {
        // the region is the channel, here the default: the hidden "" that the tip's branch compares with
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = activity.window.decorView as FrameLayout
        activity.showTemporaryTip()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The tip is taken to be the last child added to the decor view.
        val tip = root.getChildAt(root.childCount - 1) as TextView
        assertEquals(View.VISIBLE, tip.visibility)

        // The clock is now 5 seconds past the call. The tip was still visible at 2 seconds and
        // hidden by 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, tip.visibility)
    }
}
