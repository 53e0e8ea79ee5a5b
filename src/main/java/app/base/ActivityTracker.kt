/*
 * Follows every activity's lifecycle through one shared instance and keeps the current activity, a
 * set of live activities and several counters. When the last started activity stops and it belongs
 * to the main package, the tracker sends a broadcast. Three seconds later it may show a
 * notification if the app is still in the background and two flags allow it. The companion flag
 * isUserActionEnabled can skip one such broadcast: when it is false, that background transition
 * only sets it back to true. The state is not synchronized and relies on lifecycle callbacks
 * arriving on the main thread.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.events.EventNames
import app.flags.FeatureFlags
import app.logging.Logging
import app.reward.dialog.NotificationHelper
import app.reward.dialog.TaskStatusManager
import app.util.AdRuntime
import app.util2.StringTable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Set on create, start and resume, so it holds whichever of those events came last.
     */
    private var currentActivity: Activity? = null
    /**
     * Goes up on start and down on stop, never below zero; zero means no activity is visible.
     */
    private var startedCount = 0
    private var activityCount = 0
    /**
     * Counts only TransparentStatusActivity instances whose status bar is not transparent, as
     * created minus destroyed: two created and one destroyed leaves 1.
     */
    private var foregroundCount = 0
    /**
     * Holds strong references to each created activity until its destroy callback removes it.
     */
    private val activities = HashSet<Activity>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logging.get(StringTable.Decoder.decode("", "")).log("onActivityCreated : $activity")
        currentActivity = activity
        activities.add(activity)
        activityCount++
        if (activity is TransparentStatusActivity && !activity.isTransparentStatusBar) {
            foregroundCount++
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logging.get(StringTable.Decoder.decode("", "")).log("onActivityDestroyed : $activity")

        if (activities.contains(activity)) {
            activities.remove(activity)
        }
        // The floor at zero covers a destroy that arrives without a matching create being counted.
        if (activityCount > 0) activityCount--
        if (activity is TransparentStatusActivity && !activity.isTransparentStatusBar) {
            if (foregroundCount > 0) foregroundCount--
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Logging.get(StringTable.Decoder.decode("", "")).log("onActivityPaused : $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        Logging.get(StringTable.Decoder.decode("", "")).log("onActivityResumed : $activity")
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {
        Logging.get(StringTable.Decoder.decode("", "")).log("onActivityStarted : $activity")
        currentActivity = activity
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        Logging.get(StringTable.Decoder.decode("", "")).log("onActivityStopped : $activity")
        // The decrement happens before the early return, so stops of transparent-bar activities
        // still keep startedCount balanced with their starts.
        if (startedCount > 0) startedCount--
        if (activity is TransparentStatusActivity && activity.isTransparentStatusBar) {
            return // 如果是透明状态栏Activity，不处理
        }
        // Fires only on the transition to zero started activities, and only for an activity whose
        // package equals the main package name.
        if (startedCount == 0 && AdRuntime.mainPackageName == activity.getPackageName()) {
            if (isUserActionEnabled) {
                // 如果所有上报事件的Activity的Activity都退到后台了，才能发广播
                val tenjinIntent = Intent(EventNames.Builder.build(activity.packageName, ".action.USER_BS"))
                activity.sendBroadcast(tenjinIntent)
                val lifecycleOwner = ProcessLifecycleOwner.get()
                // The process lifecycle scope survives activity destruction, and the checks after
                // the delay drop the notification if the app came back to the foreground in the
                // meantime. AppContext.context must be set by then, or the non-null assertion
                // throws.
                lifecycleOwner.lifecycleScope.launch {
                    // Re-check after a short delay that the app is still in the background
                    delay(3000L)
                    if (!FeatureFlags.enabled
                        && ApplicationLifecycleObserver.isInBackground
                        && TaskStatusManager.enabledFlag) {
                        NotificationHelper.showNotification(AdRuntime.AppContext.context!!)
                    }
                }
            } else {
                // Example: with the flag false, the user leaves the app and nothing is sent; on
                // the next return and exit the flag is true, so the broadcast goes out.
                isUserActionEnabled = true
            }
        }
    }

    fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    fun getForegroundCount(): Int {
        return foregroundCount
    }

    /**
     * Returns the live HashSet itself, so callers see later additions and removals.
     */
    fun getActivities(): Set<Activity> {
        return activities
    }

    companion object {
        var isUserActionEnabled = true

        /**
         * The private constructor and the synchronized lazy make this the only instance, created
         * on first access.
         */
        val instance: ActivityTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityTracker()
        }
    }
}
