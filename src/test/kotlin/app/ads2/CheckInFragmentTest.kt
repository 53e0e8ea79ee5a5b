package app.ads2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.task.TaskCenter
import app.util.AppContext
import com.app.mobile.ui.core.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.resetWallet

@RunWith(RobolectricTestRunner::class)
class CheckInFragmentTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun tearDown() {
        // the check-in dialog hears the app's events (WeChat's answer, recorded tasks) while its activity lives
        host.destroy()
        resetWallet()
    }

    @Test
    fun watchedRewardVideoMovesProgressAndBalance() {
        // as AppBootstrap starts the app: the wallet counts the watched videos
        AppContext.setContext(RuntimeEnvironment.getApplication())
        WalletManager.start()
        val activity = host.setup().get()
        val dialog = CheckInFragment.create()
        dialog.show(activity.supportFragmentManager, "checkin")
        shadowOf(Looper.getMainLooper()).idle()
        val coins = WalletManager.coinBalance.value

        // a reward video watched (its task recorded) while the dialog is open
        TaskCenter.recordTaskPosition("reward_video", null)
        // the progress follows half a second later, the balance counts up in 400 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(WalletManager.coinBalance.value > coins)
        assertEquals(dialog.getString(R.string.AccAc5cc877, WalletManager.getDailyCount(), 5), dialog.binding.progressText.text.toString())
        val cash = WalletManager.coinBalance.value / TaskCenter.localTaskStore.completionRatio
        assertEquals(cash.toString(), dialog.binding.balanceText.text.toString())
    }
}
