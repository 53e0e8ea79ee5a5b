package app.ads2

import app.task.reward.TaskCompletedMessage
import app.util2.StringTableLookup

suspend fun CoinRewardActivity2.completeTask(message: TaskCompletedMessage) {
    if (message.taskPosition != StringTableLookup.get("", ""))
        return
    animateCoins(message.taskReward)
}
