/*
 * Pairs an integer code and a message with an optional Content, which is null when absent.
 */
package app.ads2

data class ContentResponse(
	val code: Int,
	val msg: String,
	val content: Content?
)
