/*
 * Holds one tab's label, icons and fragment, plus a FunctionType tabAdorn that can be reassigned.
 */
package app.busline

import app.base.BaseBindingFragment

data class TabInfo(
    val functionName: String,
    val tabTextResId: Int,
    val tabNormalIconResId: Int,
    val tabSelectedIconResId: Int,
    val tabFragment: BaseBindingFragment<*>,
    var tabAdorn: FunctionType
)
