package app.ads2

import app.prefs.PreferenceStore
import app.util.AppContext
import java.util.Calendar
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
        WalletManager.walletItems = null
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

    // the videos watched are counted by the day: a count kept at the start of today is today's, whatever the hour is now
    @Test
    fun theVideosWatchedCountForTheWholeDay() {
        val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        PreferenceStore.putInt("KEY_TODAY_WALLET_AD_VIEW_COUNT_$startOfToday", 2)
        assertEquals(2, AdViewCounter.getAdViewCount())
    }

    // a wallet config that offers no option still sets the balance, with no videos or login days counted
    @Test
    fun aConfigWithNoOptionsStillSetsTheBalance() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        WalletViewModel2(RuntimeEnvironment.getApplication()).applyWalletConfig(WalletConfigData(5000, emptyList(), null))
        assertEquals(5000, WalletManager.coinBalance.value)
        assertEquals(0, AdViewCounter.getAdViewCount())
    }

    // a payment policy that lists no item: the withdraw options take their defaults
    @Test
    fun aPolicyWithNoItemsGivesTheDefaultOptions() {
        WalletManager.walletItems = emptyList()
        assertEquals(5, WalletManager.buildWithdrawItems().first().requiredCount)
    }
}
