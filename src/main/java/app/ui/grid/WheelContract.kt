package app.ui.grid

/** The wheel grid's host: the connector picture drawn after each cell. */
interface WheelContract {
    fun getBitmapResId(index: Int): Int
}
