/*
 * Keeps the novice award's day mode, start time and shown flag in PreferenceStore, and also holds
 * the day mode in memory. Call setDayMode before getDayMode, which throws while no mode is stored.
 * The first accepted mode sticks, since later calls only reload the stored one. First use of the
 * object initialises NoviceAwardDatabaseHolder.
 */
package app.award.viewmodel

import app.analytics.PreferenceStore
import app.award.db.NoviceAwardDatabaseHolder
import app.util.AppContext
import app.util.TimeUtils
import app.util2.StringTable
import java.util.concurrent.TimeUnit

object NoviceAwardPrefs {


    @JvmField
    val dayModeKey: String = StringTable.decode("", "")

    @JvmField
    val firstShownKey: String = StringTable.decode("", "")

    @JvmField
    var cachedDayMode: Int? = null

    @JvmField
    val startTimeKey: String = StringTable.decode("", "")

    private val dayModes: List<Int> by lazy {
        listOf(3, 7, 14)
    }

    val dayModeList: List<Int>
        get() = this.dayModes

    fun getDayMode(): Int {
        cachedDayMode?.let { return it }
        if (!hasDayMode()) {
            throw RuntimeException(StringTable.decode("", ""))
        }

        val cached = PreferenceStore.instance.getInt(dayModeKey, 3)
        cachedDayMode = cached
        return cached
    }

    // Day number since the stored start time, the start day being day 1
    fun getCurrentDay(): Int {
        val current = TimeUtils.truncateToHour(System.currentTimeMillis())
        val first = PreferenceStore.instance.getLong(startTimeKey, current)
        // Both times are truncated to the hour. A start 36 hours back gives 36/24 = 1, so the
        // result is day 2. With no stored start time the result is day 1.
        return ((current - first) / TimeUnit.DAYS.toMillis(1L)).toInt() + 1
    }

    fun setDayMode(noviceAwardDayMode: Int) {
        // Only 3, 7 or 14 are accepted; any other value throws, even when a mode is already
        // stored.
        if (dayModeList.contains(noviceAwardDayMode)) {
            if (hasDayMode()) {
                cachedDayMode = PreferenceStore.instance.getInt(dayModeKey, 0)
            } else {
                cachedDayMode = noviceAwardDayMode
                PreferenceStore.instance.putInt(dayModeKey, noviceAwardDayMode)
                PreferenceStore.instance.putLong(startTimeKey, TimeUtils.truncateToHour(System.currentTimeMillis()))
            }
            return
        }

        throw RuntimeException(StringTable.decode("", ""))
    }

    fun hasDayMode(): Boolean {
        return PreferenceStore.instance.contains(dayModeKey)
    }

    fun isFirstShown(): Boolean {
        return PreferenceStore.instance.getBoolean(firstShownKey, false)
    }

    fun markShown() {
        PreferenceStore.instance.putBoolean(firstShownKey, true)
    }

    init {
        // AppContext.context must be set before first access, otherwise the !! throws.
        NoviceAwardDatabaseHolder.init(AppContext.context!!)
    }
}
