package app.task.reward

// The names most subscribers import for the messages TaskRewardManager posts; the bus keys them by class name.
typealias TaskCompletedMessage = LocalTaskCompletedMessage
typealias NoviceTaskCompletedMessage = LocalNoviceTaskCompletedMessage
