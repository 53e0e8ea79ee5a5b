/*
 * Immutable record of one home function entry (alias, icon, adorn, title, description and
 * background colour), read only through its accessors.
 */
package app.ads

data class HomeFuncData(
    private val funcAlias: String,
    private val funcIconRes: Int,
    private val funcAdornRes: Int,
    private val funcTitle: String,
    private val funcDesc: String,
    private val bgColor: Int
) {
    fun readAlias() = funcAlias

    fun readIconRes() = funcIconRes

    fun readAdornRes() = funcAdornRes

    fun readFuncTitle() = funcTitle

    fun readDesc() = funcDesc

    fun readBgColor() = bgColor
}
