package app.ads2

import app.task.reward.TaskCompletedMessage
import server.task.ServerTaskParams as TaskRecord
import app.util2.StringTable
import app.util2.StringTableLookup

class TaskCompletedCoroutine(private val taskCompletedMessage: TaskRecord, private val fragment: CoinRewardFragment) {
    fun run() {
        if(taskCompletedMessage.taskPosition == StringTable.StringLookup.lookup("", "")) fragment.animateCoinsOf(taskCompletedMessage.taskReward)
    }
}

suspend fun CoinRewardActivity2.completeTask(message: TaskCompletedMessage) {
    if (message.taskPosition != StringTableLookup.get("", ""))
        return
    animateCoins(message.taskReward)
}
