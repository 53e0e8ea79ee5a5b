package app.ads2

import android.os.Looper
import app.prefs.PreferenceStore
import app.task.TaskCenter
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
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import testing.WatchedAd
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CoinRewardActivity2Test {
    private lateinit var server: StandInServer
    private var page: ActivityController<CoinRewardActivity2>? = null

    @Before
    fun setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    // not the first visit: the first opens the withdraw sheet, whose loading dialog's inflater is a system service under
    // a hidden name (the store's keys are all "": a sign-in's store writes overwrite the flag, so the page is opened before one)
    private fun open(): CoinRewardActivity2 {
        WalletManager.firstLaunch = false
        return Robolectric.buildActivity(CoinRewardActivity2::class.java).setup().also { page = it }.get()
    }

    // the wallet's store keys are hidden strings (all ""): leave the store as the next test expects it
    @After
    fun tearDown() {
        WalletManager.coinBalance.value = 0
        PreferenceStore.get().remove("")
        server.stop()
        // the page hears the app's events (WeChat's answer among them) while it lives; a hint the reward left pending
        // (its inflater a system service under a hidden name) fails to open as it closes
        runCatching { page?.destroy() }
    }

    private fun runTasks() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun pageShowsTheBalanceAndAWatchedRewardVideoCreditsCoins() {
        WalletManager.coinBalance.value = 20000
        val activity = open()
        runTasks()
        assertEquals((20000 / TaskCenter.localTaskStore.completionRatio).toString(), activity.binding.coinCount.text.toString())

        // the withdraw button's reward video (too few coins for the option) is shown through the page's own listener;
        // the hint it then shows has its inflater under a hidden system service name, so the looper is not run again
        AdShowListener(activity).onAdLoaded(WatchedAd())
        assertTrue(WalletManager.coinBalance.value > 20000)
    }

    @Test
    fun withdrawVideoWithdrawsTheSelectedOptionAtTheServer() {
        val activity = open()
        signIn()
        // the grid's options come from the withdraw-item table, whose database name is a hidden string
        activity.coinAdapter.setItems(listOf(AdSlot2(1, 3000, 3000, "w1", 2, 300, false, false, false, false)))

        // the confirmed withdraw's reward video, watched to the end, withdraws the selected option
        AdViewListener(activity).onAdLoaded(WatchedAd())
        waitFor { server.users.values.single().withdrawals.isNotEmpty() }
        assertEquals(1, server.users.values.single().withdrawals.size)
    }

    // a withdraw video watched while the grid holds no option and none is selected withdraws nothing
    @Test
    fun withdrawVideoWithNoOptionWithdrawsNothing() {
        val activity = open()
        signIn()
        activity.coinAdapter.setSelectedPosition(-1)

        AdViewListener(activity).onAdLoaded(WatchedAd())
        runTasks()
        assertTrue(server.users.values.all { it.withdrawals.isEmpty() })
    }
}
