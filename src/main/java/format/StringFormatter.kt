/*
 * Exposes app.format.StringFormatter in this package under the same name.
 */
package format

typealias StringFormatter = app.format.StringFormatter
