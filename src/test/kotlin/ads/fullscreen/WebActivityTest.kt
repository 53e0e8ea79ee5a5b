package ads.fullscreen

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

/**
 * A link of the settings tab opens the web screen, as the manifest declares it. (The screen's loading hint inflates
 * through a hidden service name, so the page itself is not reached here.)
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun settingsLinkOpensTheWebScreen() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.agreementItem)!!.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
    }
}
