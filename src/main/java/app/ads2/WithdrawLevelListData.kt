/*
 * Wraps a list of WithdrawLevelData entries in one object.
 */
package app.ads2

data class WithdrawLevelListData(
    val list: List<WithdrawLevelData>
)
