package app.util

import android.content.Context
import android.view.View

/** The view helpers of AdRuntime.kt under the object name that callers use. */
object ViewUtils {
    fun setVisible(view: View?) = view.setVisible()
    fun setGone(view: View?) = view.setGone()
    fun setInvisible(view: View?) = view.setInvisible()
    fun visible(view: View?) = view.setVisible()
    fun invisible(view: View?) = view.setInvisible()
    fun windowFocusFlow(view: View) = view.windowFocusFlow()
    fun spToPx(sp: Float, context: Context) = sp.spToPx(context)
}
