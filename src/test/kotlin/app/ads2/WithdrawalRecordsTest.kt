package app.ads2

import app.userinfo.LoadingStateListener
import app.userinfo.UserInfoCache
import app.util.AppContext
import backend.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        var signedIn = false
        UserInfoCache.login(CoroutineScope(Dispatchers.Main), 1, "wx-code-1", object : LoadingStateListener {
            override fun onLoading() { signedIn = true }
            override fun onError() {}
            override fun onEmpty() {}
            override fun onContent() {}
        })
        waitFor { signedIn }
        server.users.values.single().withdrawals.add(StandInServer.Withdrawal(3000, 1_700_000_000, 1))

        val viewModel = WithdrawalRecordViewModel(RuntimeEnvironment.getApplication())
        viewModel.fetchPage(1)
        waitFor { viewModel._records.value != null }

        val record = viewModel._records.value!!.single()
        assertEquals(3000L, record.amount)
        assertEquals(1, record.status)
    }
}
