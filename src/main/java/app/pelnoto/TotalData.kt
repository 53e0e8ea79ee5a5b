/*
 * Holds a count and a money total, defaulting to 8 and 128.
 */
package app.pelnoto

data class TotalData(
    var count: Int = 8,
    var money: Int = 128,
)
