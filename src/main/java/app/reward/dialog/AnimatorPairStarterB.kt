/*
 * Same behaviour as AnimatorPairStarter: the end of the watched animation, even a cancelled one,
 * starts first and then second, and other events do nothing.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ObjectAnimator

class AnimatorPairStarterB(
    private val first: ObjectAnimator,
    private val second: ObjectAnimator,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        first.start()
        second.start()
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
