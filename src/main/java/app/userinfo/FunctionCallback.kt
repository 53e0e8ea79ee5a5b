/*
 * A single-method interface, so a lambda can receive the selected function's integer code.
 */
package app.userinfo

fun interface FunctionCallback {
    fun onFunctionSelected(functionCode: Int)
}
