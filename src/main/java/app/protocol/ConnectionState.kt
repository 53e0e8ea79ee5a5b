/*
 * Immutable holder for one boolean reporting connection status.
 */
package app.protocol

class ConnectionState(val isConnected: Boolean)
