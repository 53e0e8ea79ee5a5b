/*
 * Immutable wrapper around one boolean, isForeground, set at construction.
 */
package app.protocol

class ForegroundState(val isForeground: Boolean)
