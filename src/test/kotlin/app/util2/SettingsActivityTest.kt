package app.util2

import android.content.Intent
import android.os.Looper
import app.busline.SettingsFragment
import org.junit.Assert.assertEquals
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
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app.packageName + ".SETTINGS")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(neo.android.ctscroge.tjb.R.id.main) is SettingsFragment)

        // recreated (as after the process is restored), the page keeps the one list its fragment manager restores
        val page = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.supportFragmentManager.fragments.count { it is SettingsFragment })

        page.binding.closeButton.performClick()
        assertTrue(page.isFinishing)
    }
}
