/*
 * Holds one sign-list entry: its index, day text and changeable state.
 */
package app.checkin

data class SignItem(
    var index: Int,
    var day: String,
    //每日状态，取值0、1、2，SignAdapter按此绑定显示，refreshItemState后置为2
    var state: Int,
)
