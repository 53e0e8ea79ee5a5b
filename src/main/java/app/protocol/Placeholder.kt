/*
 * Empty class with no state or behaviour; instances carry only their type.
 */
package app.protocol

class Placeholder
