/*
 * Keeps an ad view count in PreferenceStore under a key made of a fixed text plus the current time
 * passed through truncateToHour, so each such time value has its own counter. A key that has never
 * been written reads as 0.
 */
package app.ads2

import app.prefs.PreferenceStore
import app.time.TimeTracker
import app.util.truncateToHour
import app.util2.StringDecoder
import kotlin.math.max

object AdViewCounter {
    @JvmField
    val keyPrefix = StringDecoder.decode("", "")

    fun getAdViewCount(): Int {
        return PreferenceStore.get().getInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_" + TimeTracker.instance.currentTimeMillis().truncateToHour(), 0)
    }

    fun setAdViewCount(count: Int) {
        PreferenceStore.get().putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_" + TimeTracker.instance.currentTimeMillis().truncateToHour(), count)
    }

    fun incrementAdViewCount() {
        PreferenceStore.get().putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_" + TimeTracker.instance.currentTimeMillis().truncateToHour(),
            getAdViewCount() + 1)
    }

    /**
     * Subtracts the given amount from the current count and never stores below zero: a stored 3
     * consumed by 5 becomes 0, and a stored 7 consumed by 2 becomes 5.
     */
    fun consumeAdViewCount(adViewCount: Int) {
        PreferenceStore.get().putInt(
            "KEY_TODAY_WALLET_AD_VIEW_COUNT_" + TimeTracker.instance.currentTimeMillis().truncateToHour(),
            max(getAdViewCount() - adViewCount, 0)
        )
    }
}
