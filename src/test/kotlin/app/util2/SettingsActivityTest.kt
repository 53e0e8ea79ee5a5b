package app.util2

import android.content.Intent
import android.os.Looper
import app.busline.SettingsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun settingsActionOpensThePageWithTheSettingsListAndItsCloseButtonLeaves() {
        val app = RuntimeEnvironment.getApplication()
        // opened by the action the home page and the account page start
        val page = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app.packageName + ".SETTINGS")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentById(neo.android.ctscroge.tjb.R.id.main) is SettingsFragment)

        page.binding.closeButton.performClick()
        assertTrue(page.isFinishing)
    }
}
