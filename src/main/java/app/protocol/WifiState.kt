/*
 * Holds one read-only boolean, hasWifi, supplied to the constructor.
 */
package app.protocol

class WifiState(val hasWifi: Boolean)
