package app.ui

import android.app.Activity
import android.view.WindowManager

/** The window state of a page that gets the focus back: its screen is kept on while it shows (the idle ad waits on it). */
object ActivityUtils {
    fun updateWindowState(activity: Activity, keepScreenOn: Boolean) {
        if (keepScreenOn) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
