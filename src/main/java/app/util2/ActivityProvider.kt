/*
 * Implements ActivityTracker by returning the app tracker instance's current activity, which may
 * be null.
 */
package app.util2

import ad.load.ActivityTracker
import android.app.Activity
import app.base.ActivityTracker as ActivityTrackerInstance

class ActivityProvider: ActivityTracker {
    override fun getCurrentActivity(): Activity? {
        return ActivityTrackerInstance.instance.getCurrentActivity()
    }
}
