/*
 * Waits 200 ms, then plays the dialog's intro view animation.
 */
package app.reward.dialog

import kotlinx.coroutines.delay

suspend fun AdDialog.delayedUpdate() {
    delay(200)
    binding.introView.playAnimation()
}
