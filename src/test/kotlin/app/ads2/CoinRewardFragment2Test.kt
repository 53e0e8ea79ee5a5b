package app.ads2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testing.WatchedAd
import testing.resetWallet
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CoinRewardFragment2Test {
    private lateinit var server: StandInServer
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    private val rewardVideo = WatchedAd()

    @Before
    fun setUp() {
        // the counter animates toward each new balance: frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() {
        // the page's event observers end with it
        host.pause().stop().destroy()
        resetWallet()
        server.stop()
    }

    private fun open(): CoinRewardFragment2 {
        val activity = host.setup().get()
        // past the first visit, whose withdraw sheet is the channel's progress dialog
        WalletManager.pendingFirstShow = false
        val dialog = CoinRewardFragment2()
        dialog.showNow(activity.supportFragmentManager, "wallet")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun walletShowsTheCoinBalance() {
        WalletManager.coinBalance.value = 4200
        val dialog = open()
        // the coins as set on opening, and the cash (coins / 100) as the balance flow hands them to the counter
        assertEquals("4200.0", dialog.binding.balanceText.text.toString())
        assertEquals("42.0", dialog.binding.countText.text.toString())
    }

    @Test
    fun watchedRewardVideoCreditsCoins() {
        val dialog = open()
        val coins = WalletManager.coinBalance.value
        CoinRewardFragment2.AdShowListener(dialog).onAdLoaded(rewardVideo)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(WalletManager.coinBalance.value > coins)
    }

    @Test
    fun rewardVideoBeforeWithdrawSendsTheSelectedOptionToTheServer() {
        signIn()
        val dialog = open()
        dialog.adapter.setItems(listOf(AdSlot2(0, 30, 30, "w1", 1, 5, false, false, false, false)))

        CoinRewardFragment2.WithdrawAdLoader(dialog).onAdLoaded(rewardVideo)
        waitFor { server.users.values.any { it.withdrawals.isNotEmpty() } }

        assertEquals(1, server.users.values.single().withdrawals.size)
    }

    // the withdraw's answer may come after the wallet has closed: it skips the coin dialog
    @Test
    fun withdrawAnswerAfterTheWalletClosedDoesNotCrash() {
        val dialog = open()
        val option = AdSlot2(0, 30, 30, "w1", 1, 5, false, false, false, false)
        dialog.adapter.setItems(listOf(option))
        dialog.dismissNow()

        CoinRewardFragment2.WithdrawResultListener(dialog).onWithdrawItemError(WithdrawErrorCode.SUCCESS, option)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.get().supportFragmentManager.fragments.isEmpty())
    }
}
