/*
 * Lets code in package util refer to app.util.AdRuntime by its simple name.
 */
package util

typealias AdRuntime = app.util.AdRuntime
