/*
 * Wraps one nullable string, fixed at construction, for deep-link data.
 */
package app.protocol

class DeepLinkData(val dataString: String?)
