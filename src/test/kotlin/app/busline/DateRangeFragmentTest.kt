package app.busline

import android.os.Looper
import app.ads3.TrainSelectActivity
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun departureOpensTheStationPageWithItsLetterIndex() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(DatesHost::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (host.supportFragmentManager.findFragmentByTag("dates") as DateRangeFragment).binding.startView.performClick()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TrainSelectActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(TrainSelectActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(26, page.get().binding.searchList.adapter?.itemCount)
        assertFalse(page.get().isFinishing)
        page.pause().stop().destroy()
    }
}
