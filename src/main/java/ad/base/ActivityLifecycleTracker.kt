/*
 * Measures how long the app has at least one started activity and remembers the most recently
 * started one, while forwarding every lifecycle event except state saving to an optional BaseTask.
 * Register it as application lifecycle callbacks; started, stopped and destroyed update the local
 * state before forwarding.
 */
package ad.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker(
    private val transferCallback: BaseTask? = null
) : Application.ActivityLifecycleCallbacks {

    private var resumeTime: Long = 0
    /**
     * Activities started but not yet stopped; foregroundTime grows only when this drops back to
     * zero.
     */
    private var startedCount = 0
    var foregroundTime: Long = 0
    var currentActivity: Activity? = null

    override fun onActivityStarted(activity: Activity) {
        // the time runs from the first start to the last stop: a switch starts the next activity before the first stops
        if (startedCount++ == 0) resumeTime = System.currentTimeMillis()
        currentActivity = activity
        transferCallback?.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Example: A starts at 1000, B at 1500, A stops at 1600 and B stops at 4000; only the last
        // stop adds 4000 - 1000 = 3000 ms.
        if (--startedCount == 0) foregroundTime += System.currentTimeMillis() - resumeTime
        transferCallback?.onActivityStopped(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
        transferCallback?.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        transferCallback?.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        transferCallback?.onActivityResumed(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        transferCallback?.onActivityCreated(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
