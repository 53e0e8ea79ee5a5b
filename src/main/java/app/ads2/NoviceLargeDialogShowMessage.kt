/*
 * Wraps one string flag in an immutable message object with value-based equality.
 */
package app.ads2

data class NoviceLargeDialogShowMessage (
    val flag:String
)
