/*
 * Checks that ActivityTracker, once registered for lifecycle callbacks, reports the resumed
 * activity as current, and that it sends the package-scoped USER_BS broadcast when the last
 * activity stops. Registration is undone in finally, so the shared instance hears no later test's
 * activities.
 */
package app.base

import android.app.Activity
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    @Test
    fun lastActivityToBackgroundSendsTheBackgroundBroadcast() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        // as AppBootstrap.initLibraries registers it
        app.registerActivityLifecycleCallbacks(ActivityTracker.instance)
        try {
            val controller = Robolectric.buildActivity(Activity::class.java).setup()
            // After setup (create, start, resume) the tracker holds this very activity as current.
            assertSame(controller.get(), ActivityTracker.instance.getCurrentActivity())
            controller.pause().stop()
            val sent = shadowOf(app).broadcastIntents.map { it.action }
            // The suffix filter keeps other broadcasts out; exactly one USER_BS, prefixed with the
            // package name, must have been sent.
            assertEquals(listOf(app.packageName + ".action.USER_BS"), sent.filter { it?.endsWith(".action.USER_BS") == true })
        } finally {
            app.unregisterActivityLifecycleCallbacks(ActivityTracker.instance)
        }
    }
}
