package app.effects

import android.app.Activity
import android.view.ViewGroup
import com.app.mobile.ui.core.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StripeProgressViewTest {

    // an auto-started stripe runs while its view is in a window: it stops once removed, and runs again when put back
    @Test
    fun anAutoStartedStripeRunsOnlyWhileInAWindow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.autoStart, "true").build()
        val view = StripeProgressView(activity, attrs)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        content.addView(view)
        assertTrue(view.animator.isStarted)

        content.removeView(view)
        assertFalse(view.animator.isStarted)
        content.addView(view)
        assertTrue(view.animator.isStarted)
    }
}
