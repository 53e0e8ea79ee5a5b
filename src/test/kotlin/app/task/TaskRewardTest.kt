package app.task

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ads2.WalletManager
import app.task.reward.LocalTaskCompletedMessage
import app.task.reward.RemoteTaskRewardConfig
import eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.task.ServerTaskParams

@RunWith(RobolectricTestRunner::class)
class TaskRewardTest {

    @Test
    fun aRecordedTaskCreditsItsRewardToTheWalletAndPostsTheLocalMessage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val received = ArrayList<LocalTaskCompletedMessage>()
        EventBus.observe<LocalTaskCompletedMessage>(
            host, LocalTaskCompletedMessage::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false
        ) { received += it }
        shadowOf(Looper.getMainLooper()).idle()
        val before = WalletManager.coinBalance.value

        TaskCenter.recordTaskPosition("sign_in", ServerTaskParams("uuid", 2000, 1, "ad", 120L, 30L))
        shadowOf(Looper.getMainLooper()).idle()

        val message = received.single()
        assertEquals("sign_in", message.taskPosition)
        assertEquals(RemoteTaskRewardConfig.getRewardByTaskCount(0), message.taskReward)
        assertEquals(before + message.taskReward, WalletManager.coinBalance.value)
    }

    @Test
    fun theRewardShrinksByTierAsTasksAreDone() {
        // default config: cap 5000, base reward 1332, so each tier is a share of the 3668 coins left
        val byCount = (0..23).map { RemoteTaskRewardConfig.getRewardByTaskCount(it) }
        assertEquals(listOf(487, 487, 487, 267, 267, 267, 102, 102, 102, 102), byCount.subList(0, 10))
        assertEquals(listOf(47, 47, 47, 47, 18, 18, 18, 18, 3, 3, 3, 3, 1, 1), byCount.subList(10, 24))
    }
}
