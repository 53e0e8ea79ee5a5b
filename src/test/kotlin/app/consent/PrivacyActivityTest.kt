/*
 * Builds the about page under Robolectric and runs the main looper so its posted work finishes. It
 * then checks the shown name against the label the package manager reports, and counts logo taps
 * up to the debug dialog.
 */
package app.consent

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The about page shows the app's label; eight taps on its logo arm the debug dialog, the next one opens it. */
@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {

    @Test
    fun logoTapsOpenTheDebugDialog() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        // Without this idle, work the page posts during setup would not have run when the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.applicationInfo.loadLabel(app.packageManager).toString(),
            page.findViewById<TextView>(R.id.appName)!!.text.toString())

        val logo = page.findViewById<View>(R.id.logo)!!
        // Eight taps arm the dialog but show nothing, so no dialog exists yet.
        repeat(8) { logo.performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        // The ninth tap opens it. The cast fails if the latest dialog is not an AlertDialog.
        logo.performClick()
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
    }
}
