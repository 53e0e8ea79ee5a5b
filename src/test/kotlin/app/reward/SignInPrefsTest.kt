package app.reward

import app.prefs.PreferenceStore
import app.time.TimeTracker
import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInPrefsTest {

    @Test
    fun aSignInCountsForTheWholeDayAndNotTheNext() {
        SignInPrefs.saveSignInDate()
        assertTrue(SignInPrefs.isSignedInToday())

        // a sign-in kept as the start of today still counts, whatever the hour is now
        val startOfToday = Calendar.getInstance().apply {
            timeInMillis = TimeTracker.now()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        PreferenceStore.putLong(SignInPrefs.KEY_LAST_SIGN_IN, startOfToday)
        assertTrue(SignInPrefs.isSignedInToday())

        PreferenceStore.putLong(SignInPrefs.KEY_LAST_SIGN_IN, startOfToday - 24 * 60 * 60 * 1000L)
        assertFalse(SignInPrefs.isSignedInToday())
    }
}
