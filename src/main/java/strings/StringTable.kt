/*
 * The strings package gets app.util2's StringTable under two names.
 */
package strings

typealias StringTable = app.util2.StringTable
typealias StringDecoder = app.util2.StringTable
