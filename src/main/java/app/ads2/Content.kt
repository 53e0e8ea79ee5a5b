/*
 * Holds one string value, which JsonCodec reads from and writes to JSON.
 */
package app.ads2

data class Content(
	val content: String
)
