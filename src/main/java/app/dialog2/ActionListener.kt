/*
 * Declares a single no-argument callback that an implementer runs when an action happens.
 */
package app.dialog2

interface ActionListener {
    fun onAction()
}
