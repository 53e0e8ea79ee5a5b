/*
 * Read-only holder for two integer codes, a message and a data string.
 */
package app.train

data class TrainNumberQueryBean(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String
)
