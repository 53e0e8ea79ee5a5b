package app.dialog

import ad.base.ShowCallback
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ads2.WalletManager
import app.task.TaskCenter
import app.util.AppContext
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.resetWallet

@RunWith(RobolectricTestRunner::class)
class TaskDialogTest {
    private val host = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun tearDown() {
        // the dialogs' observers of the app-wide event bus go with their activity
        host.destroy()
        resetWallet()
    }

    @Test
    fun watchedTaskVideoCreditsCoinsToTheWallet() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        WalletManager.start()
        val activity = host.setup().get()
        // createTaskFragment's other region answer (RewardAdDialog3) stops at its hidden hint colour
        val dialog = RewardDialog.newInstance("task_video")
        dialog.show(activity.supportFragmentManager, "task")
        shadowOf(Looper.getMainLooper()).idle()
        val coins = WalletManager.coinBalance.value

        // the reward video's close, as the ad reports it with its show's record
        (dialog as ShowCallback).onAdClosed("uuid", 2000, 3, "ad", 1_000L, 0L, "request")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(WalletManager.coinBalance.value > coins)
    }

    @Test
    fun aRecordedTaskOfTheDialogsPositionOpensTheCoinReward() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        val activity = host.setup().get()
        val dialog = RewardDialog.newInstance("task_video")
        dialog.show(activity.supportFragmentManager, "task")
        shadowOf(Looper.getMainLooper()).idle()

        // the position as the dialog reads it back from its arguments
        TaskCenter.recordTaskPosition(dialog.taskPosition, null)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = activity.supportFragmentManager.fragments
        assertTrue(shown.any { it is dialog.CoinRewardDialog || it is RewardAdDialog })
        assertFalse(shown.contains(dialog))
    }
}
