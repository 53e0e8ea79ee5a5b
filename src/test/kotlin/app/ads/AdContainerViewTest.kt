/*
 * Checks that AdContainerView sets FLAG_KEEP_SCREEN_ON on its activity's window when onResume runs
 * with ads available and not suppressed. While AdSuppressionCheck.suppressed is true, the flag
 * stays off.
 */
package app.ads

import android.app.Activity
import android.view.WindowManager
import app.availability.AdAvailability
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdContainerViewTest {

    /**
     * Masks the window's flags; a non-zero result means the keep-screen-on bit is set.
     */
    private fun keepsScreenOn(activity: Activity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun theIdleAdKeepsTheScreenOnUnlessAdsAreHeldBack() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adView = AdContainerView(activity)

        AdAvailability.available = true
        AdSuppressionCheck.suppressed = true
        adView.onResume()
        assertEquals(false, keepsScreenOn(activity))

        // The same view is resumed again after suppression lifts and the flag turns on, so each
        // onResume reads both switches afresh.
        AdSuppressionCheck.suppressed = false
        adView.onResume()
        assertEquals(true, keepsScreenOn(activity))
    }
}
