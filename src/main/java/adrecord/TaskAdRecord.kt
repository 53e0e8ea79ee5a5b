package adrecord

// The ad record of a task under the name callers import.
typealias TaskAdRecord = server.task.ServerTaskParams
