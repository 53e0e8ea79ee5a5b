/*
 * Stores a launch flag as a persisted boolean under one preference key and reads it back. Reading
 * it first calls prepare on the AdManagerHolder instance.
 */
package app.launch

import app.adreporter.AdManagerHolder
import app.analytics.PreferenceStore
import app.util2.StringTable

object LaunchFlow {
    private val lookupKey = StringTable.text("", "")

    fun markLaunched() {
        PreferenceStore
            .instance()
            .putBoolean(lookupKey, true)
    }

    fun isLaunched(): Boolean {
        AdManagerHolder
            .getInstance()
            .prepare()
        return PreferenceStore
            .instance()
            .getBoolean(lookupKey, false)
    }
}
