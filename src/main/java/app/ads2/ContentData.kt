/*
 * Holds a single content string; Content is a type alias for the same class.
 */
package app.ads2

data class ContentData(
    val content: String
)

typealias Content = ContentData
