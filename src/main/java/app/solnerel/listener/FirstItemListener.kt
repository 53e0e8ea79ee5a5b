/*
 * Declares a functional interface with one Boolean callback, so a lambda can implement it.
 */
package app.solnerel.listener

fun interface FirstItemListener {
    fun onFirstItemChanged(isFirst: Boolean)
}
