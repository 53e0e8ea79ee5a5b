/*
 * Persists three one-way boolean flags and an integer style through the PreferenceStore singleton.
 * Each flag reads true until its clear method stores false, and nothing here sets it back. Keys
 * are decoded once when the object initializes and are exposed as static fields for Java callers.
 */
package app.reward.dialog

import Analytics.PreferenceStore
import app.util2.StringTable

object SplashPrefs {
    @JvmField
    val firstFlagKey = StringTable.decode("", "")
    @JvmField
    val secondFlagKey = StringTable.decode("", "")
    @JvmField
    val thirdFlagKey = StringTable.decode("", "")
    @JvmField
    val styleKey = StringTable.decode("", "")

    // First flag
    fun isFirstFlag(): Boolean = PreferenceStore.getInstance().getBoolean(firstFlagKey, true)
    fun clearFirstFlag() {
        PreferenceStore.getInstance().putBoolean(firstFlagKey, false)
    }

    // Second flag
    fun isSecondFlag(): Boolean = PreferenceStore.getInstance().getBoolean(secondFlagKey, true)
    fun clearSecondFlag() {
        PreferenceStore.getInstance().putBoolean(secondFlagKey, false)
    }

    // Third flag
    fun isThirdFlag(): Boolean = PreferenceStore.getInstance().getBoolean(thirdFlagKey, true)
    fun clearThirdFlag() {
        PreferenceStore.getInstance().putBoolean(thirdFlagKey, false)
    }

    // Style
    fun getStyle(): Int = PreferenceStore.getInstance().getInt(styleKey, 1)
    /**
     * Stores any int without a range check; after this call, getStyle returns the stored value
     * instead of the default 1.
     */
    fun setStyle(style: Int) {
        PreferenceStore.getInstance().putInt(styleKey, style)
    }
}
