/*
 * Changes the status bar of an activity's window and reads the bar's height. Each alias at the end
 * forwards to one of the base methods above it. A change to a base method therefore reaches every
 * alias of it.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat

/** The status bar of an activity: its colour, its icons (dark on a light bar) and its height. */
object StatusBarUtils {
    fun setStatusBar(activity: Activity, color: Int, darkIcons: Boolean) {
        activity.window.statusBarColor = color
        setLightMode(activity, darkIcons)
    }

    fun setLightMode(activity: Activity, darkIcons: Boolean) {
        // true asks for dark icons, for use on a light bar colour; false gives light icons.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    /** Lays the content under a transparent status bar. */
    fun setStatusBarTransparent(activity: Activity, darkIcons: Boolean) {
        // With fitting turned off, the content draws under the status bar. The layout must then
        // leave room itself, for example by the height from getStatusBarHeight.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        setStatusBar(activity, Color.TRANSPARENT, darkIcons)
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // The framework dimension is looked up by name. If it is not found, the id is 0 and the
        // height falls back to 0 pixels.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    // the same under the other names that callers use
    fun getHeight(context: Context) = getStatusBarHeight(context)
    fun statusBarHeight(context: Context) = getStatusBarHeight(context)
    fun setStatusBarColor(activity: Activity, color: Int, darkIcons: Boolean) = setStatusBar(activity, color, darkIcons)
    /**
     * Sets the colour passed in exactly as setStatusBar does. Unlike setStatusBarTransparent, it
     * leaves the window's fitting unchanged.
     */
    fun setTransparentStatusBar(activity: Activity, color: Int, darkIcons: Boolean) = setStatusBar(activity, color, darkIcons)
    fun setLightStatusBar(activity: Activity, darkIcons: Boolean) = setLightMode(activity, darkIcons)
    fun setStatusBarLight(activity: Activity, darkIcons: Boolean) = setLightMode(activity, darkIcons)
    fun setStatusBarLightMode(activity: Activity, darkIcons: Boolean) = setLightMode(activity, darkIcons)
    fun setStatusBarFlag(activity: Activity, darkIcons: Boolean) = setLightMode(activity, darkIcons)
}
