/*
 * The text package gets app.format's StringFormatter by its simple name.
 */
package text

typealias StringFormatter = app.format.StringFormatter
