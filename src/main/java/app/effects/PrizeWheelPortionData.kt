/*
 * An immutable value holding one portion's name and background colour.
 */
package app.effects

data class PrizeWheelPortionData(val name: String, val backgroundColor: Int)
