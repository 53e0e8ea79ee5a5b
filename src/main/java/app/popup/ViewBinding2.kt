package app.popup

import android.view.LayoutInflater
import android.view.View

/** A view laid out beside a guide target: its kind, the view itself, its height and its offsets. */
interface ViewBinding2 {
    val viewType: Int
    fun createView(inflater: LayoutInflater): View
    fun getHeight(): Int
    val xOffset: Int
    fun getYOffset(): Int
}
