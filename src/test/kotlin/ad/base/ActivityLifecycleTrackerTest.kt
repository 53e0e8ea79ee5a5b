package ad.base

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleTrackerTest {

    // an activity that opens another: the second starts before the first stops, and the first one's time is kept
    @Test
    fun aSwitchBetweenActivitiesKeepsTheTimeBeforeIt() {
        val tracker = ActivityLifecycleTracker()
        val first = Activity()
        val second = Activity()
        tracker.onActivityStarted(first)
        Thread.sleep(200)
        tracker.onActivityStarted(second)
        tracker.onActivityStopped(first)
        Thread.sleep(200)
        tracker.onActivityStopped(second)

        assertTrue(tracker.foregroundTime >= 400)
    }
}
