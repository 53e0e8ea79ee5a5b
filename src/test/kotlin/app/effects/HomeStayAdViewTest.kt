package app.effects

import android.os.Looper
import android.view.WindowManager
import app.flight.viewmodel.HomeViewModel
import app.util.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.DatesHost

/** On a later visit of the date tab (its first-visit ad is done), its stay-ad view keeps the screen on while it waits to show its ad. */
@RunWith(RobolectricTestRunner::class)
class HomeStayAdViewTest {

    @Test
    fun resumedDateTabKeepsTheScreenOn() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        HomeViewModel(app).clearFlag()
        val host = Robolectric.buildActivity(DatesHost::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val flags = host.window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
