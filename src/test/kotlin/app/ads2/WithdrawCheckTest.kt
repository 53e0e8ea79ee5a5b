package app.ads2

import app.util.AppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WithdrawCheckTest {
    @After
    fun tearDown() {
        WalletManager.coinBalance.value = 0
        AdViewCounter.setAdViewCount(0)
    }

    @Test
    fun anOptionWithdrawsOnlyOnceTheVideosAndLoginDaysItNeedsAreReached() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val viewModel = WalletViewModel2(RuntimeEnvironment.getApplication())
        // the wallet config: 5000 coins, 2 videos watched today, signed in on 3 days
        viewModel.applyWalletConfig(WalletConfigData(5000, listOf(WalletItemData(3000, 1, WalletAdditional("w", 2, 0, 3, 0, true))), null))

        fun check(needViews: Int, needDays: Int): WithdrawErrorCode? {
            var result: WithdrawErrorCode? = null
            viewModel.checkWithdraw(WalletItemData(3000, 1, WalletAdditional("w", 2, needViews, 3, needDays, true))) { code, _ -> result = code }
            return result
        }
        assertEquals(WithdrawErrorCode.START_WITHDRAW, check(2, 3))
        assertEquals(WithdrawErrorCode.VIEW_COUNT_DISCONTENT, check(3, 3))
        assertEquals(WithdrawErrorCode.LOGIN_DAY_DISCONTENT, check(2, 4))
    }
}
