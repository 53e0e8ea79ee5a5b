package ad.load

import android.app.Activity

// Hands the ad code the activity in front.
interface ActivityTracker {
    fun getCurrentActivity(): Activity?
}
