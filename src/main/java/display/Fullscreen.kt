package display

import android.app.Activity
import android.view.WindowManager

// Shows the screen full screen (status bar hidden) or takes it back out.
fun applyOrientation(activity: Activity, fullscreen: Boolean) {
    if (fullscreen) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}

/** The same under the names its other callers use. */
object OrientationHelper {
    fun setFullscreen(activity: Activity, fullscreen: Boolean) = applyOrientation(activity, fullscreen)
    fun applyOrientation(activity: Activity, fullscreen: Boolean) = display.applyOrientation(activity, fullscreen)
}
