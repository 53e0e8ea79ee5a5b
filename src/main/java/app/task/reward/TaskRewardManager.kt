/*
 * Grants coins for task progress using the remote reward settings. recordTaskPosition keeps a task
 * count in the preference store, credits coins priced by the count before it is incremented, and
 * posts a completion event. setTaskFinished credits the completion reward when asked to, clears
 * the completion flag and posts its own event.
 */
package app.task.reward

import app.ads2.WalletManager
import app.analytics.PreferenceStore
import eventbus.EventBus
import eventbus.ServiceLocator
import app.reward.dialog.TaskStatusManager
import app.task.TaskManager
import app.util2.StringTable as DataMasker
import server.task.ServerTaskParams

class TaskRewardManager : TaskManager {
    @JvmField
    val competeFlagKey = DataMasker.decode("", "")
    @JvmField
    val taskCountKey = DataMasker.decode("", "")

    override val completionRatio: Float
        get() = RemoteTaskRewardConfig.getRewardRatio()

    // 按已完成次数发放奖励，并发送完成消息
    override fun recordTaskPosition(taskPosition: String, serverTaskParams: ServerTaskParams?) {
        // The count read here is the value before this task, so the first call is priced at zero
        // completed tasks.
        val completedNum = PreferenceStore.getInstance().getInt(taskCountKey, 0)
        PreferenceStore.getInstance().setInt(taskCountKey, completedNum + 1)

        val taskReward = RemoteTaskRewardConfig.getRewardByTaskCount(completedNum)
        WalletManager.coinBalance.value = WalletManager.coinBalance.value + taskReward

        val message = LocalTaskCompletedMessage(taskPosition, taskReward)
        ServiceLocator.getService(EventBus::class.java).post(
            LocalTaskCompletedMessage::class.java.name,
            message,
            0L,
        )
    }

    override fun isCompleted(): Boolean {
        // Reads as true until setTaskFinished writes false.
        return PreferenceStore.getInstance().getBoolean(competeFlagKey, true)
    }

    override fun setTaskFinished(
        isFirst: Boolean,
        isCompeted: Boolean,
        serverTaskParams: ServerTaskParams?
    ) {
        TaskStatusManager.enabledFlag = false
        // When isCompeted is false, zero coins are credited, but the flag is still cleared and the
        // event still posted.
        val taskReward = if (isCompeted) {
            RemoteTaskRewardConfig.getCompetedReward(isFirst)
        } else {
            0
        }

        WalletManager.coinBalance.value = WalletManager.coinBalance.value + taskReward
        PreferenceStore.getInstance().setBoolean(competeFlagKey, false)

        val message = LocalNoviceTaskCompletedMessage(taskReward)
        ServiceLocator.getService(EventBus::class.java).post(
            LocalNoviceTaskCompletedMessage::class.java.name,
            message,
            0L,
        )
    }

    fun getRewardConfig(): TaskRewardConfig {
        return RemoteTaskRewardConfig
    }
}
