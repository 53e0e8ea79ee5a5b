package app.ui

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowCompat

/** The status bar: its colour with dark or light icons, and its height. */
object StatusBarHelper {
    fun setStatusBarColor(activity: Activity, color: Int, darkIcons: Boolean) {
        activity.window.statusBarColor = color
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
