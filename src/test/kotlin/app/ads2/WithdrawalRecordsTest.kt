/*
 * Checks that WithdrawalRecordViewModel.fetchPage loads the signed-in user's withdrawals from a
 * StandInServer. One withdrawal is seeded straight into the server's user record and page 1 is
 * requested. The test then waits until _records is no longer null before reading back the single
 * record's amount and status.
 */
package app.ads2

import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class WithdrawalRecordsTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun recordsPageGetsTheUsersWithdrawalsFromTheServer() {
        signIn()
        // Seeded after signIn, which creates the user; the record read back must carry the same
        // 3000 and 1.
        server.users.values.single().withdrawals.add(StandInServer.Withdrawal(3000, 1_700_000_000, 1))

        val viewModel = WithdrawalRecordViewModel(RuntimeEnvironment.getApplication())
        viewModel.fetchPage(1)
        waitFor { viewModel._records.value != null }

        val record = viewModel._records.value!!.single()
        assertEquals(3000L, record.amount)
        assertEquals(1, record.status)
    }
}
