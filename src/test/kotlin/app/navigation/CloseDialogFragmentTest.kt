/*
 * Opens DatesHost on a cleared PreferenceStore so the date tab treats this as its first visit and
 * shows CloseDialogFragment. It then taps the dialog's close button and checks that the dialog is
 * gone.
 */
package app.navigation

import android.os.Looper
import app.prefs.PreferenceStore
import app.util.AppContext
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.DatesHost

@RunWith(RobolectricTestRunner::class)
class CloseDialogFragmentTest {

    @Test
    fun closeButtonClosesTheDateTabsFirstVisitDialog() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        // Clears the stored preferences, so the date tab takes this as its first visit.
        PreferenceStore.reset()
        val host = Robolectric.buildActivity(DatesHost::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the first-visit dialog was not shown.
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<CloseDialogFragment>().single()

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(host.supportFragmentManager.fragments.any { it is CloseDialogFragment })
    }
}
