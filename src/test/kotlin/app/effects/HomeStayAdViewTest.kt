package app.effects

import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.busline.DateRangeFragment
import app.flight.viewmodel.HomeViewModel
import app.navigation.CloseDialogFragment
import app.prefs.PreferenceStore
import app.util.AppContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** On a later visit of the date tab (its first-visit ad is done), its stay-ad view keeps the screen on while it waits to show its ad. */
@RunWith(RobolectricTestRunner::class)
class HomeStayAdViewTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(android.R.id.content, DateRangeFragment()).commitNow()
        }
    }

    @Test
    fun resumedDateTabKeepsTheScreenOn() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        HomeViewModel(app).clearFlag()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val flags = host.window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    @Test
    fun firstVisitOfTheDateTabShowsItsCloseDialog() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        PreferenceStore.reset()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(host.supportFragmentManager.fragments.any { it is CloseDialogFragment })
    }
}
