/*
 * Keeps sign-in state in PreferenceStore: a day counter, the last sign-in time and per-period
 * marked flags. Both checks compare stored values against TimeUtils.truncateToHour of
 * TimeTracker.now(). A save followed by a check therefore agrees only while that truncated value
 * is unchanged.
 */
package app.reward

import app.analytics.PreferenceStore
import app.time.TimeTracker
import app.util.TimeUtils
import app.util2.StringTable

object SignInPrefs {

    @JvmField
    val PREFS_NAME = StringTable.decode("", "")
    @JvmField
    val KEY_SIGN_IN_DAYS = StringTable.decode("", "")
    @JvmField
    val KEY_LAST_SIGN_IN = StringTable.decode("", "")

    fun getSignInDays(): Int = PreferenceStore.get().getInt(KEY_SIGN_IN_DAYS, 0)

    fun setSignInDays(day: Int) {
        PreferenceStore.get().putInt(KEY_SIGN_IN_DAYS, day)
    }

    fun isSignedInToday(): Boolean {
        val lastSignDate = PreferenceStore.get().getLong(KEY_LAST_SIGN_IN, 0)
        // A stored 0 means nothing has been saved yet, so it never matches.
        return lastSignDate != 0L && lastSignDate == TimeUtils.truncateToHour(TimeTracker.now())
    }

    fun saveSignInDate() {
        PreferenceStore.get().putLong(KEY_LAST_SIGN_IN, TimeUtils.truncateToHour(TimeTracker.now()))
    }

    fun hasMarkedSignIn(): Boolean {
        // Each truncated time gets its own boolean key.
        val key = "key_sign_in_" + TimeUtils.truncateToHour(TimeTracker.now())
        return PreferenceStore.get().getBoolean(key, false)
    }

    fun markSignedIn() {
        val key = "key_sign_in_" + TimeUtils.truncateToHour(TimeTracker.now())
        PreferenceStore.get().putBoolean(key, true)
    }
}
