/*
 * Keeps today's impression counts in PreferenceStore: an overall total, one per numeric slot, one
 * per platform, and one per platform and string slot. Every key embeds ClusterHolder's day anchor
 * for the current time, so once the anchor moves, lookups hit fresh keys and counts read as 0.
 * Each increment reads the current value and writes it back plus one.
 */
package ad.load

import app.prefs.PreferenceStore
import app.util2.StringTable

// Per-day counters, keyed by the current day anchor.
object ImpressionCounter {
    private val dailyCountKey = StringTable.get("", "")
    /**
     * Key is the anchor's decimal text followed by dailyCountKey; a missing key reads as 0.
     */
    val dailyCount get() = PreferenceStore.getInt(ClusterHolder.getDayAnchorMillis(System.currentTimeMillis()).toString() + dailyCountKey, 0)

    private val slotCountKey = StringTable.get("", "")
    /**
     * The slot number goes last, so slot 3 reads the key anchor + slotCountKey + "3".
     */
    fun getSlotTodayCount(slot: Int) = PreferenceStore.getInt(ClusterHolder.getDayAnchorMillis(System.currentTimeMillis()).toString() + slotCountKey + slot, 0)

    private val platformKeyFormat = StringTable.get("", "")
    fun getPlatformCount(platformId: Int): Int {
        // platformKeyFormat receives the platform id first and the day anchor second.
        return PreferenceStore.getInt(platformKeyFormat.format(platformId, ClusterHolder.getDayAnchorMillis(System.currentTimeMillis())), 0)
    }

    private val platformSlotKeyFormat = StringTable.get("", "")
    fun getPlatformSlotCount(platformId: Int, slot: String): Int {
        // Like getPlatformCount, with the string slot as a third format argument.
        return PreferenceStore.getInt(platformSlotKeyFormat.format(platformId, ClusterHolder.getDayAnchorMillis(System.currentTimeMillis()), slot), 0)
    }

    fun incrementDailyCount() {
        // The read and the write each derive the anchor from the current time separately.
        val count = dailyCount
        PreferenceStore.putInt(ClusterHolder.getDayAnchorMillis(System.currentTimeMillis()).toString() + dailyCountKey, count + 1)
    }

    fun incrementSlotCount(slot: Int) {
        val count = getSlotTodayCount(slot)
        PreferenceStore.putInt(ClusterHolder.getDayAnchorMillis(System.currentTimeMillis()).toString() + slotCountKey + slot, count + 1)
    }

    fun incrementPlatformCount(platformId: Int) {
        val count = getPlatformCount(platformId)
        PreferenceStore.putInt(platformKeyFormat.format(platformId, ClusterHolder.getDayAnchorMillis(System.currentTimeMillis())), count + 1)
    }

    fun incrementPlatformSlotCount(platformId: Int, slot: String) {
        val count = getPlatformSlotCount(platformId, slot)
        PreferenceStore.putInt(platformSlotKeyFormat.format(platformId, ClusterHolder.getDayAnchorMillis(System.currentTimeMillis()), slot), count + 1)
    }
}
