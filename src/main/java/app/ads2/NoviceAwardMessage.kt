/*
 * Carries a single flag string as a value, with data-class equality and copy.
 */
package app.ads2

data class NoviceAwardMessage(val flag: String)
