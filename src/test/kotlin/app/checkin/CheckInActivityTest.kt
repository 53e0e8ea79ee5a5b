package app.checkin

import app.prefs.PreferenceStore
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

// CheckInActivity itself stops at its hidden status-bar colour (Color.parseColor of a hidden string), so the
// sign-in rule is taken through the view model that the activity's day list shows.
@RunWith(RobolectricTestRunner::class)
class CheckInActivityTest {

    @Test
    fun aNewPeriodOffersTheFirstDayOnly() {
        AppContext.context = RuntimeEnvironment.getApplication()
        PreferenceStore.reset() // a fresh install: no check-in period started (its keys are hidden, shared with other stores)
        val viewModel = CheckinViewModel(RuntimeEnvironment.getApplication())
        val shown = viewModel.getCellsFlow().value
        viewModel.refreshCells()
        waitFor { viewModel.getCellsFlow().value.any { it.state == 1 } }

        // the day list reaches the screen as a new list (a flow hands on no change to the one it holds)
        assertNotSame(shown, viewModel.getCellsFlow().value)
        assertEquals(listOf(1, 0, 0, 0, 0, 0, 0), viewModel.getCellsFlow().value.map { it.state })
    }
}
