/*
 * Checks SignInPrefs' one-day rule by writing KEY_LAST_SIGN_IN straight into PreferenceStore, and
 * checks how SignInAdapter marks its seven rows.
 */
package app.reward

import android.view.View
import android.widget.FrameLayout
import app.prefs.PreferenceStore
import app.time.TimeTracker
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignInPrefsTest {

    @Test
    fun aSignInCountsForTheWholeDayAndNotTheNext() {
        // Saves the current time as the last sign-in.
        SignInPrefs.saveSignInDate()
        assertTrue(SignInPrefs.isSignedInToday())

        // a sign-in kept as the start of today still counts, whatever the hour is now
        val startOfToday = Calendar.getInstance().apply {
            // Built from TimeTracker.now(), the clock the day check is compared with here.
            timeInMillis = TimeTracker.now()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        PreferenceStore.putLong(SignInPrefs.KEY_LAST_SIGN_IN, startOfToday)
        assertTrue(SignInPrefs.isSignedInToday())

        // The start of yesterday is an earlier day, so it no longer counts.
        PreferenceStore.putLong(SignInPrefs.KEY_LAST_SIGN_IN, startOfToday - 24 * 60 * 60 * 1000L)
        assertFalse(SignInPrefs.isSignedInToday())
    }

    // the sign-in dialog's week: the days signed so far carry the done badge, and the seventh shows its bonus
    @Test
    fun theDaysSignedSoFarAreMarkedDoneAndTheSeventhShowsItsBonus() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = SignInAdapter(app)
        // With day 3 selected, rows 0 to 2 show the done badge and rows 3 to 6 hide it with GONE.
        adapter.setSelectedDay(3)
        val rows = (0 until 7).map { i ->
            adapter.onCreateViewHolder(FrameLayout(app), 0).also { adapter.onBindViewHolder(it, i) }.binding
        }

        assertEquals(List(3) { View.VISIBLE } + List(4) { View.GONE }, rows.map { it.doneBadge.visibility })
        // Only row 6 shows the bonus text, and its gift icon is hidden but keeps its space.
        assertEquals(List(6) { View.INVISIBLE } + View.VISIBLE, rows.map { it.bonusText.visibility })
        assertEquals(View.INVISIBLE, rows[6].giftIcon.visibility)
    }
}
