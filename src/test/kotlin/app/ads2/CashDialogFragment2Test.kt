package app.ads2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.channel.ChannelManager
import app.dialog.RewardDialog
import app.util.AppContext
import backend.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WatchedAd
import testing.packChannel
import testing.resetWallet
import testing.signIn
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CashDialogFragment2Test {
    private lateinit var server: StandInServer
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        server = StandInServer.startForApp()
        // an APK packed with a channel: the default channel (a hidden string) picks the task dialog whose hint colour
        // is hidden too
        packChannel("huawei")
    }

    @After
    fun tearDown() {
        // the check-in dialog hears the app's events (WeChat's answer, recorded tasks) while its activity lives
        host.destroy()
        ChannelManager.appContext = null
        resetWallet()
        server.stop()
    }

    @Test
    fun cashDialogAfterACheckInWithdrawOpensTheTaskDialog() {
        signIn()
        val activity = host.setup().get()
        val checkIn = CheckInFragment.create()
        checkIn.show(activity.supportFragmentManager, "checkin")
        shadowOf(Looper.getMainLooper()).idle()
        // the grid's options come from the withdraw-item table, whose database name is a hidden string
        checkIn.adapter.setItems(listOf(AdSlot2(1, 3000, 3000, "w1", 2, 300, false, true, false, false)))

        // the claim's reward video, watched to the end, withdraws; the server's success opens the cash dialog
        CheckInFragment.AdShowCallback(checkIn).onAdLoaded(WatchedAd())
        waitFor { checkIn.childFragmentManager.fragments.any { it is CashDialogFragment2 } }
        val cash = checkIn.childFragmentManager.fragments.filterIsInstance<CashDialogFragment2>().single()

        cash.binding.btnConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is RewardDialog })
        assertFalse(checkIn.childFragmentManager.fragments.contains(cash))
    }
}
