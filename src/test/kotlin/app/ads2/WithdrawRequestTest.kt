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
class WithdrawRequestTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    private fun signIn() {
        var signedIn = false
        UserInfoCache.login(CoroutineScope(Dispatchers.Main), 1, "wx-code-1", object : LoadingStateListener {
            override fun onLoading() { signedIn = true }
            override fun onError() {}
            override fun onEmpty() {}
            override fun onContent() {}
        })
        waitFor { signedIn }
    }

    @Test
    fun withdrawRequestReachesTheServerAndSucceeds() {
        signIn()
        var result: WithdrawErrorCode? = null
        WalletViewModel2(RuntimeEnvironment.getApplication())
            .requestWithdraw(WalletItemData(3000, 1, WalletAdditional("w1", 5, 5, 1, 1, true))) { code, _ -> result = code }
        waitFor { result != null }

        assertEquals(WithdrawErrorCode.SUCCESS, result)
        assertEquals(3000L, server.users.values.single().withdrawals.single().amount)
    }

    @Test
    fun withdrawRequestWithoutSignInFails() {
        var result: WithdrawErrorCode? = null
        WalletViewModel2(RuntimeEnvironment.getApplication())
            .requestWithdraw(WalletItemData(3000, 1, WalletAdditional("w1", 5, 5, 1, 1, true))) { code, _ -> result = code }
        waitFor { result != null }

        assertEquals(WithdrawErrorCode.FAILED, result)
    }
}
