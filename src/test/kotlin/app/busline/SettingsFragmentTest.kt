/*
 * Opens MainActivity and clicks its versionItem view, expecting a toast whose text equals the
 * versionName the package manager reports for the app. The main looper is idled after setup and
 * again after the click. That way the settings view exists, and the posted toast is shown before
 * ShadowToast is read.
 */
package app.busline

import android.os.Looper
import android.view.View
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun versionItemShowsTheAppsVersion() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.versionItem)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, ShadowToast.getTextOfLatestToast())
    }
}
