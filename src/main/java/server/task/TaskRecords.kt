package server.task

// The names most callers import for the ad record a task rests on.
typealias AdRecord = ServerTaskParams
typealias TaskRecord = ServerTaskParams
