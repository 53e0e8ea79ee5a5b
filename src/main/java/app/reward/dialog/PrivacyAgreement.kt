/*
 * Reads and clears an agreement flag stored in PreferenceStore under KEY.
 */
package app.reward.dialog

import app.util2.StringTable
import app.prefs.PreferenceStore

object PrivacyAgreement {
    val KEY: String = StringTable.decode("", "")

    /**
     * Returns true when nothing has been stored under KEY yet.
     */
    val isAgreed: Boolean
        get() = PreferenceStore.getInstance().getBoolean(KEY, true)

    fun clearAgreed() {
        PreferenceStore.getInstance().putBoolean(KEY, false)
    }
}
