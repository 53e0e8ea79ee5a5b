/*
 * Checks under Robolectric that the withdraw dialog's endless coin rotation stops once the dialog
 * is closed. It shows the dialog on a bare FragmentActivity and lets the animation run. Then it
 * clicks close and compares the coin's rotation across a later stretch of main-looper time.
 */
package reward

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads2.AdSlot2
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardWithdrawDialogTest {
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    // the coin spins without end while the dialog shows, and stops with it
    @Test
    fun theLoopsStopWhenTheDialogCloses() {
        AppContext.context = RuntimeEnvironment.getApplication()
        // A paused choreographer runs frame callbacks only as the main looper's clock is advanced,
        // so each idleFor call below moves the animation a known amount.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RewardWithdrawDialog.newInstance(AdSlot2(0, 30, 30, "w1", 1, 5, false, false, false, false))
        dialog.show(activity.supportFragmentManager, "withdraw")
        repeat(10) { idleFor(100) }

        dialog.binding.closeButton.performClick()
        // The first 100 ms after the click lets the dismissal go through; the rotation must then
        // stay the same over a further 300 ms.
        idleFor(100)
        val rotation = dialog.binding.coinIcon.rotation
        idleFor(300)
        assertEquals(rotation, dialog.binding.coinIcon.rotation)
    }
}
