/*
 * The util2 package gets app.util2's StringTable under the same name.
 */
package util2

typealias StringTable = app.util2.StringTable
