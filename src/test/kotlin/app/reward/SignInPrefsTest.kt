package app.reward

import android.os.SystemClock
import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInPrefsTest {

    private fun at(day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, minute, 0) }.timeInMillis

    @Test
    fun aSignInCountsForTheWholeDayAndNotTheNext() {
        SystemClock.setCurrentTimeMillis(at(10, 9, 15))
        assertFalse(SignInPrefs.isSignedInToday())
        SignInPrefs.saveSignInDate()

        SystemClock.setCurrentTimeMillis(at(10, 23, 50))
        assertTrue(SignInPrefs.isSignedInToday())

        SystemClock.setCurrentTimeMillis(at(11, 0, 10))
        assertFalse(SignInPrefs.isSignedInToday())
    }
}
