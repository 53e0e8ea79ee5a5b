/*
 * Event payload posted after each recorded task, with its position and coins.
 */
package app.task.reward

data class LocalTaskCompletedMessage(
    val taskPosition: String,
    val taskReward: Int
)
