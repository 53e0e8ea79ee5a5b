/*
 * Drops repeated clicks by comparing the current time with lastClickTime, which both methods share
 * and update, so a pass through either one blocks the other for the interval.
 */
package app.util

import kotlin.math.abs

object ClickGuard {

    /**
     * Both methods compare absolute differences, so a clock that moved backwards also counts as
     * too soon.
     */
    const val INTERVAL_MS = 500L
    @JvmField
    var lastClickTime: Long = 0

    /**
     * 距上次有效点击不足 INTERVAL_MS 时返回 false，否则记录本次时间并返回 true
     */
    fun tryClickAfterWindow(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Strictly less than: a gap of exactly 500 ms is accepted here but rejected by tryClick.
        if (abs(currentTime - lastClickTime) < INTERVAL_MS) {
            return false
        } else {
            lastClickTime = currentTime
            return true
        }
    }

    /**
     * 距上次有效点击超过 INTERVAL_MS 时记录本次时间并返回 true，否则返回 false
     */
    fun tryClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (abs(currentTime - lastClickTime) > INTERVAL_MS) {
            lastClickTime = currentTime
            return true
        } else {
            return false
        }
    }
}
