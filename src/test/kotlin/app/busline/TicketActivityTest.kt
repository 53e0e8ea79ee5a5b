package app.busline

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketActivityTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(android.R.id.content, DateRangeFragment(), "dates").commitNow()
        }
    }

    @Test
    fun datesTabOpensTheTicketPageAndItsCloseButtonClosesIt() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (host.supportFragmentManager.findFragmentByTag("dates") as DateRangeFragment).binding.openPageButton.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(TicketActivity::class.java.name, started.component?.className)

        val page = Robolectric.buildActivity(TicketActivity::class.java, started).setup().get()
        page.binding.closeButton.performClick()
        assertTrue(page.isFinishing)
    }
}
