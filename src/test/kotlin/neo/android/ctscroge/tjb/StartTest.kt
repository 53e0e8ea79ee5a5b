package neo.android.ctscroge.tjb

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import java.time.Duration
import app.prefs.PreferenceStore
import neo.android.ctscroge.tjb.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app starts: launcher, privacy consent, then the main screen and its tabs only after agreeing. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    // a fresh install each time (the stand-in MMKV keeps its values for the JVM)
    @Before
    fun freshInstall() = PreferenceStore.reset()

    // agreeing starts the crash reporter, whose handler would end the test JVM on a later test's uncaught exception
    @After
    fun restoreUncaughtHandler() = Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun launch(): FragmentActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get() as FragmentActivity
        idle(1)
        return activity
    }

    private fun shownDialog(activity: FragmentActivity): DialogFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true }

    private fun click(dialog: DialogFragment, id: Int) {
        dialog.dialog!!.findViewById<View>(id)!!.performClick()
        idle(10)
    }

    private fun startedMain(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }

    // the ad config is read on a background thread: real time passes too
    private fun awaitMain(): Intent? {
        repeat(50) {
            startedMain()?.let { return it }
            Thread.sleep(100)
            idle(1)
        }
        return null
    }

    @Test
    fun agreeingOpensMainWithItsTabs() {
        // storage granted earlier: the permission hint (whose width reads a hidden service name) stays away
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val splash = launch()
        click(shownDialog(splash), R.id.agreeButton)

        val intent = awaitMain()!!
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1)
        val tabs = main.findViewById<LinearLayout>(R.id.tabBar)!!.childCount
        assertTrue(tabs > 0)
        assertEquals(tabs, main.findViewById<ViewPager2>(R.id.viewPager)!!.adapter!!.itemCount)
    }

    @Test
    fun disagreeingShowsTheNoticeAndNeverMain() {
        val splash = launch()
        val privacy = shownDialog(splash)
        click(privacy, R.id.disagreeButton)

        val notice = shownDialog(splash)
        assertTrue(notice !== privacy)
        click(notice, R.id.disagreeButton)

        assertTrue(splash.isFinishing)
        assertNull(startedMain())
    }
}
