/*
 * Reads the screen width in pixels from the display metrics of the context's resources.
 */
package app.screen

import android.content.Context

/** Screen measures. */
object ScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
