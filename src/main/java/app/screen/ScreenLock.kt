package app.screen

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen on while a reward or task dialog is in front (on), and lets it sleep again (off). */
object ScreenLock {
    fun lockScreen(activity: Activity, locked: Boolean) {
        if (locked) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
