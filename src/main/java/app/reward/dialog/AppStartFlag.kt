/*
 * Holds one process-wide mutable flag, false until code sets isStart.
 */
package app.reward.dialog

object AppStartFlag {
    var isStart: Boolean = false
}
