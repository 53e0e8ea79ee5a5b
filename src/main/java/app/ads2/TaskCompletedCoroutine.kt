package app.ads2

import app.task.reward.TaskRecord
import app.util2.StringTable

class TaskCompletedCoroutine(private val taskCompletedMessage: TaskRecord, private val fragment: CoinRewardFragment) {
    fun run() {
        if(taskCompletedMessage.taskPosition == StringTable.StringLookup.lookup("", "")) fragment.animateCoinsOf(taskCompletedMessage.taskReward)
    }
}
