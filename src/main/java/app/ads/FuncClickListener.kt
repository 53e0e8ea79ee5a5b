/*
 * Callback that receives the alias of the function entry the user picked.
 */
package app.ads

internal interface FuncClickListener {
    fun onFuncSelected(funcAlias: String)
}
