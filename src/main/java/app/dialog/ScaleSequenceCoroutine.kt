/*
 * Plays the reward dialog's entrance as three chained stages, each started from the previous
 * animator's onAnimationEnd: a 600 ms scale of the scale layer, a 150 ms alpha ramp over seven
 * content views, then, after a 150 ms coroutine delay, the hint and the coin animations.
 */
package app.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.util.AdRuntime
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Scales the layer in, then fades the content in, then shows the hint and starts the coin animations.
internal fun RewardDialog.scaleSequence() {
    app.util.ViewUtils.setVisible(binding.scaleLayer)
    // Keyframes are spaced evenly, so with a linear interpolator the layer grows from 0.75 to 1.1
    // by 300 ms, then settles back to 1 at 600 ms.
    val scaleTimer = ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
        duration = 600
        interpolator = LinearInterpolator()
        addUpdateListener {
            binding.scaleLayer.scaleX = animatedValue as Float
            binding.scaleLayer.scaleY = animatedValue as Float
        }
    }

    scaleTimer.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            // The timer view is shown before the fade, so it appears at full opacity while the
            // other views ramp in.
            app.util.ViewUtils.setVisible(binding.timerView)

            // All seven views share the same value each frame, starting at 0.3 rather than 0, so
            // they brighten together.
            ValueAnimator.ofFloat(0.3f, 1f).apply {
                duration = 150
                addUpdateListener {
                    binding.titleView.alpha = animatedValue as Float
                    binding.subtitleView.alpha = animatedValue as Float
                    binding.iconView.alpha = animatedValue as Float
                    binding.rewardView.alpha = animatedValue as Float
                    binding.progressView.alpha = animatedValue as Float
                    binding.buttonView.alpha = animatedValue as Float
                    binding.closeView.alpha = animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        // Because it runs in lifecycleScope, the delayed step is cancelled if the
                        // owner's lifecycle is destroyed first.
                        lifecycleScope.launch {
                            delay(150)
                            app.util.ViewUtils.setVisible(binding.hintView)
                            createPulseAnimator(binding.coinImage).start()
                            coinTimer.start()
                        }
                    }
                })
                start()
            }
        }
    })

    scaleTimer.start()
}
