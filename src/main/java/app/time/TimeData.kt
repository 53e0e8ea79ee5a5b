/*
 * Holds one timestamp value that is read from or written to JSON.
 */
package app.time

data class TimeData(
    val timestamp: Long
)
