/*
 * Immutable wrapper holding a single nullable string given at construction.
 */
package app.protocol

class PayloadData(val dataString: String?)
