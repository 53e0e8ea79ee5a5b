package app.navigation

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.busline.DateRangeFragment
import app.prefs.PreferenceStore
import app.util.AppContext
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CloseDialogFragmentTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(android.R.id.content, DateRangeFragment()).commitNow()
        }
    }

    @Test
    fun closeButtonClosesTheDateTabsFirstVisitDialog() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        PreferenceStore.reset()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<CloseDialogFragment>().single()

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(host.supportFragmentManager.fragments.any { it is CloseDialogFragment })
    }
}
