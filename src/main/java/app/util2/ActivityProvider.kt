package app.util2

import ad.load.ActivityTracker
import android.app.Activity
import app.base.ActivityTrackerInstance

class ActivityProvider: ActivityTracker {
    override fun getCurrentActivity(): Activity? {
        return ActivityTrackerInstance.getInstanceHolder().currentActivity
    }
}
