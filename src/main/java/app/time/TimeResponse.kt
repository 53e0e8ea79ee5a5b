/*
 * Pairs a status code and message with an optional TimeData payload.
 */
package app.time

data class TimeResponse(
    val code: Int,
    val msg: String,
    val data: TimeData?
)
