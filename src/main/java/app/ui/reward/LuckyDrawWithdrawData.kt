/*
 * Holds one grid cell's cash amount and whether that cell is enabled.
 */
package app.ui.reward

data class LuckyDrawWithdrawData(val cashNum: Int, val enable: Boolean)
