/*
 * Keeps an attempt count that is read from preferences when the object initializes and is written
 * back after each increment.
 */
package ad.mediation.callback

import app.prefs.PreferenceStore
import app.util2.StringTable

object ShowCounter {
    @JvmField
    val countKey = StringTable("", "")

    var attemptCount: Int = PreferenceStore.get().getInt(StringTable("", ""), 0)
        private set

    fun increment() {
        ++attemptCount
        PreferenceStore.get().putInt(countKey, attemptCount)
    }
}
