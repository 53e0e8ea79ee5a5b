package common

import android.app.Activity
import android.content.Context

// Whether a context can still load images: not null, and not a finishing or destroyed activity.
object ContextChecker {
    @JvmStatic
    fun isContextValid(context: Context?): Boolean {
        if (context == null) return false
        val activity = context as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }
}
