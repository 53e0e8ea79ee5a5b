package app.reward.dialog

// The novice store under the name the home page reads it by: the flag the pages set is the one it reads.
typealias SessionStore = TaskStatusManager
