package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat

/** The status bar of a screen: its colour, light or dark icons, and its height. */
object StatusBarHelper {
    /** Dark icons on a light bar when [light]. */
    fun setStatusBarLight(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    fun setStatusBarColor(activity: Activity, color: Int, light: Boolean = false) {
        activity.window.statusBarColor = color
        setStatusBarLight(activity, light)
    }

    /** [color] at [alpha] (0..255). */
    fun setStatusBar(activity: Activity, color: Int, alpha: Int, light: Boolean) =
        setStatusBarColor(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)), light)

    /** A see-through bar that the screen draws under, with dark icons when [light]. */
    fun setStatusBarFlag(activity: Activity, light: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        setStatusBarColor(activity, Color.TRANSPARENT, light)
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
