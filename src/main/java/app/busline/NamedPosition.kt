/*
 * Holds an immutable pairing of a pkName string with an integer position.
 */
package app.busline

class NamedPosition(
    val pkName: String,
    val pos: Int
)
