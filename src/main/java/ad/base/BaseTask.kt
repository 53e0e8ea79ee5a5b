/*
 * Empty open hooks for six activity lifecycle events; ActivityLifecycleTracker forwards events
 * here, so subclasses override only the ones they need.
 */
package ad.base

import android.app.Activity

open class BaseTask {
    open fun onActivityStarted(activity: Activity) = Unit
    open fun onActivityStopped(activity: Activity) = Unit
    open fun onActivityDestroyed(activity: Activity) = Unit
    open fun onActivityCreated(activity: Activity) = Unit
    open fun onActivityPaused(activity: Activity) = Unit
    open fun onActivityResumed(activity: Activity) = Unit
}
