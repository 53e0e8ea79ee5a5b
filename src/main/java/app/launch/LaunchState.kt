/*
 * Five singleton states a launch can be in, from idle to done.
 */
package app.launch

sealed class LaunchState {
    object Idle : LaunchState()

    object Running : LaunchState()

    object Cancelled : LaunchState()

    object Finishing : LaunchState()

    object Done : LaunchState()
}
