package app.ads2

import app.storage.preferences
import app.time.EventTracker
import app.util.truncateToHour
import app.util2.StringDecoder
import kotlin.math.max

object AdViewCounter {
    @JvmField
    val keyPrefix = StringDecoder.decode("", "")

    fun getAdViewCount(): Int {
        return preferences().getInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_" + EventTracker.TimeTracker.instance.currentTimeMillis().truncateToHour(), 0)
    }

    fun setAdViewCount(count: Int) {
        preferences().putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_" + EventTracker.TimeTracker.instance.currentTimeMillis().truncateToHour(), count)
    }

    fun incrementAdViewCount() {
        preferences().putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_" + EventTracker.TimeTracker.instance.currentTimeMillis().truncateToHour(),
            getAdViewCount() + 1)
    }

    fun consumeAdViewCount(adViewCount: Int) {
        preferences().putInt(
            "KEY_TODAY_WALLET_AD_VIEW_COUNT_" + EventTracker.TimeTracker.instance.currentTimeMillis().truncateToHour(),
            max(getAdViewCount() - adViewCount, 0)
        )
    }
}
