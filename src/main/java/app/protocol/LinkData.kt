/*
 * Wraps one nullable string, set at construction and never changed.
 */
package app.protocol

class LinkData(val dataString: String?)
