/*
 * Loops an animator with a pause between runs. Each time a run ends, a coroutine in the fragment's
 * lifecycle scope waits and then restarts the animator.
 */
package com.fenbetec.mobile.ui.pwheel

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Restarts the animator after a pause while the fragment stays idle.
class AnimatorEndListener(
    private val fragment: WheelFragment,
    private val animator: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.lifecycleScope.launch {
            delay(2600L)
            // This is checked after the wait, so clearing idle during the pause stops the loop.
            if (fragment.idle) {
                animator.start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
