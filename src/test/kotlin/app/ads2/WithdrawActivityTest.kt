package app.ads2

import android.os.Looper
import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testing.resetWallet
import testing.signIn

@RunWith(RobolectricTestRunner::class)
class WithdrawActivityTest {
    private lateinit var server: StandInServer
    private val page = Robolectric.buildActivity(WithdrawActivity::class.java)

    @Before
    fun setUp() {
        // the page's buttons pulse for ever: frames run only as the clock moves
        ShadowChoreographer.setPaused(true)
        AppContext.setContext(RuntimeEnvironment.getApplication())
        server = StandInServer.startForApp()
    }

    @After
    fun tearDown() {
        // the page hears the app's events (WeChat's answer among them) while it lives
        page.destroy()
        resetWallet()
        AdViewCounter.setAdViewCount(0)
        server.stop()
    }

    private fun runTasks() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun pageListsItsOptionsAndRefusesOneTheCoinsDoNotReach() {
        signIn()
        val activity = page.setup().get()
        // the page's wallet config, as it hands the one it is opened with (the config's JSON keys are hidden strings)
        val affordable = WalletItemData(3000, 1, WalletAdditional("w1", 5, 5, 1, 1, true))
        val tooDear = WalletItemData(9000, 1, WalletAdditional("w2", 5, 5, 1, 1, true))
        activity.viewModel.applyWalletConfig(WalletConfigData(5000, listOf(affordable, tooDear), null))
        runTasks()

        assertEquals(2, activity.binding.recyclerView.adapter?.itemCount)

        // an option above the balance starts no withdraw (an affordable one would open the hint dialog, whose
        // inflater is a system service under a hidden name)
        activity.onWalletItemSelected(tooDear)
        runTasks()
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is LoadingDialog })
    }

    @Test
    fun anOptionNeedingMoreVideosTellsHowManyAreLeft() {
        signIn()
        val activity = page.setup().get()
        // 5 videos watched today; the option needs 6
        val option = WalletItemData(3000, 1, WalletAdditional("w3", 5, 6, 1, 1, true))
        activity.viewModel.applyWalletConfig(WalletConfigData(5000, listOf(option), null))
        runTasks()

        activity.onWalletItemSelected(option)
        runTasks()
        assertEquals("1\u6b21\u89c6\u9891\u624d\u53ef\u63d0\u73b0", ShadowToast.getTextOfLatestToast())
    }
}
