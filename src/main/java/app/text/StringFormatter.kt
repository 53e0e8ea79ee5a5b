/*
 * Makes app.format.StringFormatter usable under the app.text package.
 */
package app.text

typealias StringFormatter = app.format.StringFormatter
