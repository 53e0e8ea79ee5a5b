/*
 * Holds a page response's numeric status and code, message and data text.
 */
package app.train

data class TrainPageBean(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String
)
