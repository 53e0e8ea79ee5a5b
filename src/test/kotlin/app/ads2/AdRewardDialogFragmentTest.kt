/*
 * Checks that the overlay view added to an activity's decor view for AdRewardDialogFragment is
 * removed when the dialog goes. The decor view's child count is taken once the dialog is shown and
 * settled. It must rise by one after addOverlayView and return to that baseline after dismissal.
 */
package app.ads2

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.resetWallet

@RunWith(RobolectricTestRunner::class)
class AdRewardDialogFragmentTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun tearDown() {
        host.destroy()
        resetWallet()
    }

    @Test
    fun theRewardVideosOverlayGoesWithTheDialog() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val activity = host.setup().get()
        val dialog = AdRewardDialogFragment()
        dialog.show(activity.supportFragmentManager, "reward")
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView as ViewGroup
        // Baseline taken after showing and draining the looper, so only the overlay's own view can
        // change the count.
        val views = root.childCount

        // as the reward video's show puts it on the current activity
        with(dialog) { activity.addOverlayView() }
        assertEquals(views + 1, root.childCount)

        dialog.dismissAllowingStateLoss()
        // Lets the dismissal finish on the main looper before the count is read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(views, root.childCount)
    }
}
