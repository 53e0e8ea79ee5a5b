/*
 * Immutable wrapper around a single boolean, isPresent, fixed at construction.
 */
package app.protocol

class PresenceState(val isPresent: Boolean)
