/*
 * Holds one read-only boolean, isOn, fixed when the object is built.
 */
package app.protocol

class ToggleState(val isOn: Boolean)
