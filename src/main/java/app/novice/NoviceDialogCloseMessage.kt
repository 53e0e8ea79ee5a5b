/*
 * A message that carries one flag string and is compared by value, as a data class.
 */
package app.novice

data class NoviceDialogCloseMessage(val flag: String)
