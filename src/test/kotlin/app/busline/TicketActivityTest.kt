/*
 * Checks that DateRangeFragment's open-page button, inside DatesHost, starts TicketActivity, and
 * that the started page finishes when its close button is clicked. The intent captured from the
 * host is reused to build the page, so the page gets whatever extras the fragment put into it.
 */
package app.busline

import android.os.Looper
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.DatesHost

@RunWith(RobolectricTestRunner::class)
class TicketActivityTest {

    @Test
    fun datesTabOpensTheTicketPageAndItsCloseButtonClosesIt() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(DatesHost::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (host.supportFragmentManager.findFragmentByTag("dates") as DateRangeFragment).binding.openPageButton.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(TicketActivity::class.java.name, started.component?.className)

        val page = Robolectric.buildActivity(TicketActivity::class.java, started).setup().get()
        page.binding.closeButton.performClick()
        // isFinishing turns true as soon as finish is called, so no further lifecycle step is
        // needed before asserting.
        assertTrue(page.isFinishing)
    }
}
