/*
 * Exercises CoinRewardFragment as a dialog on a FragmentActivity, backed by a StandInServer. The
 * tests cover the balance shown on opening, coins credited by a watched reward video, and a
 * withdraw sent to the server when the withdraw ad closes. Each test opens the dialog through
 * open(), which shows it with showNow and drains the main looper. tearDown takes the host through
 * pause, stop and destroy before resetting the wallet and stopping the server.
 */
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
class CoinRewardFragmentTest {
    private lateinit var server: StandInServer
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    /**
     * JUnit builds a fresh test instance per test, so each test gets its own WatchedAd.
     */
    private val rewardVideo = WatchedAd()

    @Before
    fun setUp() {
        // the reward button pulses for ever: frames run only as the clock moves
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

    private fun open(): CoinRewardFragment {
        val activity = host.setup().get()
        val dialog = CoinRewardFragment()
        dialog.showNow(activity.supportFragmentManager, "wallet")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun walletShowsTheCoinBalance() {
        // Set before open() so the dialog reads 4200 when it first binds; the text shows it with
        // one decimal place, "4200.0".
        WalletManager.coinBalance.value = 4200
        val dialog = open()
        assertEquals("4200.0", dialog.binding.coinCount.text.toString())
    }

    @Test
    fun watchedRewardVideoCreditsCoins() {
        val dialog = open()
        // Read after opening, so only the credit from the ad's callback is measured against it.
        val coins = WalletManager.coinBalance.value
        AdCallback(dialog).onAdLoaded(rewardVideo)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(WalletManager.coinBalance.value > coins)
    }

    @Test
    fun rewardVideoBeforeWithdrawSendsTheSelectedOptionToTheServer() {
        // Signed in before opening; the test later expects exactly one server user holding exactly
        // one withdrawal.
        signIn()
        val dialog = open()
        dialog.coinAdapter.setItems(listOf(AdSlot2(0, 30, 30, "w1", 1, 5, false, false, false, false)))

        // Here the ad's close report, not a load, triggers the withdraw of the single option just
        // set in the adapter.
        CoinRewardFragment.WithdrawAdListener(dialog).onAdClosed("uuid", 2000, 3, "ad", 1_000L, 0L, "request")
        // Polls until the server records a withdrawal instead of assuming one looper pass is
        // enough.
        waitFor { server.users.values.any { it.withdrawals.isNotEmpty() } }

        assertEquals(1, server.users.values.single().withdrawals.size)
    }
}
