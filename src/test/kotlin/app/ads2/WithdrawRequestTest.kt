/*
 * Drives WalletViewModel2.requestWithdraw against a StandInServer started per test and stopped
 * afterwards, capturing the code its callback reports. The callback arrives asynchronously, so
 * each test polls with waitFor until a code is set and only then asserts. The cases are a
 * signed-in request that the server records, the same request without sign-in, and an option whose
 * WalletAdditional is null.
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
class WithdrawRequestTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun withdrawRequestReachesTheServerAndSucceeds() {
        signIn()
        var result: WithdrawErrorCode? = null
        WalletViewModel2(RuntimeEnvironment.getApplication())
            .requestWithdraw(WalletItemData(3000, 1, WalletAdditional("w1", 5, 5, 1, 1, true))) { code, _ -> result = code }
        waitFor { result != null }

        assertEquals(WithdrawErrorCode.SUCCESS, result)
        // The server keeps the withdrawal under its single signed-in user, with the option's 3000
        // as the amount.
        assertEquals(3000L, server.users.values.single().withdrawals.single().amount)
    }

    @Test
    fun withdrawRequestWithoutSignInFails() {
        var result: WithdrawErrorCode? = null
        WalletViewModel2(RuntimeEnvironment.getApplication())
            .requestWithdraw(WalletItemData(3000, 1, WalletAdditional("w1", 5, 5, 1, 1, true))) { code, _ -> result = code }
        // The failure comes back through the same callback, so the wait still ends.
        waitFor { result != null }

        assertEquals(WithdrawErrorCode.FAILED, result)
    }

    @Test
    fun withdrawRequestForAnOptionWithoutItsExtraInfoStillReachesTheServer() {
        signIn()
        var result: WithdrawErrorCode? = null
        WalletViewModel2(RuntimeEnvironment.getApplication())
            .requestWithdraw(WalletItemData(3000, 1, null)) { code, _ -> result = code }
        waitFor { result != null }

        assertEquals(WithdrawErrorCode.SUCCESS, result)
    }
}
