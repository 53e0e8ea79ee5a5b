/*
 * Single callback that CancelDialog invokes when its cancel button is pressed.
 */
package app.userinfo

interface CancelListener {
    fun onCancel()
}
