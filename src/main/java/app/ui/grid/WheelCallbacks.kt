package app.ui.grid

/** What the wheel grid's cells ask of their host: a reward video for a cell, and how many columns a cell spans. */
interface WheelCallbacks {
    fun showRewardAd(position: Int)

    fun getSpanSize(position: Int): Int
}
