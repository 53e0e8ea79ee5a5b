package app.busline

import android.os.Looper
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.DatesHost

@RunWith(RobolectricTestRunner::class)
class DateRangeFragmentTest {

    @Test
    fun swapButtonSwapsDepartureAndArrival() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(DatesHost::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (host.supportFragmentManager.findFragmentByTag("dates") as DateRangeFragment).binding
        binding.startView.text = "Beijing"
        binding.endView.text = "Shanghai"

        binding.swapButton.performClick()

        assertEquals("Shanghai", binding.startView.text.toString())
        assertEquals("Beijing", binding.endView.text.toString())
    }
}
