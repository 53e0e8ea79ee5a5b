package app.util

import android.app.Activity

/** Facts about the running activity that the base activity needs. */
object RuntimeHelpers {
    /** Whether the activity's theme is translucent or floating (Android 8.0 refuses a fixed orientation for those). */
    fun readThemeFlag(activity: Activity): Boolean {
        val attrs = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        try {
            return attrs.getBoolean(0, false) || attrs.getBoolean(1, false)
        } finally {
            attrs.recycle()
        }
    }
}
