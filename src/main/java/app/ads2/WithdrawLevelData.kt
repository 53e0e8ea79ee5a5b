/*
 * Holds one withdraw level with its count and a rate kept as text.
 */
package app.ads2

data class WithdrawLevelData(
    val level: Int,
    val cnt: Int,
    val rate: String
)
