package app.ads2

import app.task.reward.LocalTaskCompletedMessage as TaskRewardItem
import app.util2.StringTable
import kotlinx.coroutines.CoroutineScope

class TaskCompletedLambda(
    private val taskCompletedMessage: TaskRewardItem,
    private val activity: CoinWalletActivity
) {
    /**
     * Hands the task reward to the activity when the message has the expected position
     */
    suspend fun invoke(scope: CoroutineScope) {
        if (taskCompletedMessage.taskPosition == StringTable.decode("", "")) {
            activity.rewardCoins(taskCompletedMessage.taskReward)
        }
    }
}
