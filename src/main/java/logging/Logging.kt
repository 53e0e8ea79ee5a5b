/*
 * Three names in this package for the one type app.log.Logging.
 */
package logging

typealias Logging = app.log.Logging
typealias LogHolder = app.log.Logging
typealias Log2 = app.log.Logging
