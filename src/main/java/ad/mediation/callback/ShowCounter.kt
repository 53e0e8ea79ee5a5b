package ad.mediation.callback

import app.prefs.PreferenceStore
import app.util2.StringTable

object ShowCounter {
    @JvmField
    val countKey = StringTable("", "")

    var errorCount: Int = PreferenceStore.get().getInt(StringTable("", ""), 0)
        private set

    fun increment() {
        ++errorCount
        PreferenceStore.get().putInt(countKey, errorCount)
    }
}
