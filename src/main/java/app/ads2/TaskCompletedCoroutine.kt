/*
 * Reacts to a task-completed message in two ways. Each compares the message's task position with a
 * looked-up key and, only on a match, animates its reward as coins.
 */
package app.ads2

import app.task.reward.TaskCompletedMessage
import app.util2.StringTable
import app.util2.StringTableLookup

class TaskCompletedCoroutine(private val taskCompletedMessage: TaskCompletedMessage, private val fragment: CoinRewardFragment) {
    fun run() {
        if(taskCompletedMessage.taskPosition == StringTable.StringLookup.lookup("", "")) fragment.animateCoins(taskCompletedMessage.taskReward)
    }
}

suspend fun CoinRewardActivity2.completeTask(message: TaskCompletedMessage) {
    if (message.taskPosition != StringTableLookup.get("", ""))
        return
    animateCoinsOnResume(message.taskReward)
}
