package app.ads2

import android.os.Looper
import app.task.TaskCenter
import app.util.AppContext
import backend.StandInServer
import kotlinx.coroutines.runBlocking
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
import testing.resetWallet
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CoinWalletActivityTest {
    private lateinit var server: StandInServer
    private val page = Robolectric.buildActivity(CoinWalletActivity::class.java)

    @Before
    fun setUp() {
        // the balance animates with a format whose tail is a hidden string: frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() {
        // its observers of the app-wide event bus go with it
        page.destroy()
        resetWallet()
        server.stop()
    }

    @Test
    fun pageShowsTheWalletsBalance() {
        WalletManager.coinBalance.value = 3000
        val activity = page.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals((3000 / TaskCenter.localTaskStore.completionRatio).toString(), activity.binding.coinTotalText.text.toString())
    }

    @Test
    fun rewardVideoOfTheCollectButtonWithdrawsTheSelectedItemAtTheServer() {
        signIn()
        val activity = page.setup().get()
        // the withdraw items as the page's collector hands them from the item table (whose file name is a hidden string)
        runBlocking { CoinWalletActivity.ItemListCollector(activity).emit(listOf(AdSlot2(0, 3000, 1, "w1", 1, 0, false, false, false, false))) }

        // the reward video's close, as the ad reports it with its show's record
        RewardedAdListener(activity).onAdClosed("uuid", 2000, 3, "ad", 1_000L, 0L, "request")
        waitFor { server.users.values.any { it.withdrawals.isNotEmpty() } }

        assertEquals(1, server.users.values.single().withdrawals.size)
    }
}
