/*
 * Event payload carrying the coin amount credited by setTaskFinished.
 */
package app.task.reward

data class LocalNoviceTaskCompletedMessage(val taskReward: Int)
