package app.toggle

import android.app.Activity

/** Applies the theme that an intent asks an activity to start with (before the activity creates its views). */
object ToggleImpl {
    fun applyToggle(activity: Activity, themeResId: Int) = activity.setTheme(themeResId)
}
