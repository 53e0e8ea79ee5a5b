/*
 * Shows a full-screen reward dialog with no dim that animates its parts in sequence and shows
 * today's count against a cap of 5. setupViews builds three ValueAnimators. The icon scales and
 * fades in first. When that ends, AnimatorChainListener starts the endless button pulse and body
 * shake together. Each update listener writes the current animated value straight into its binding
 * view on every frame. Both buttons only dismiss the dialog, allowing state loss.
 */
package app.ui.reward

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import app.ads2.WalletManager
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import ViewBindings2.RewardDialogBinding4

class RewardDialog : BaseBindingDialogFragment<RewardDialogBinding4>() {

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun getDimAmount(): Float = 0f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = RewardDialogBinding4.inflate(inflater, container, false)

    /**
     * Only onAnimationEnd acts. Android also calls it after a cancel, so cancelling the intro
     * still starts both loops.
     */
    class AnimatorChainListener(private val pulse: ValueAnimator, private val shake: ValueAnimator) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            pulse.start()
            shake.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    override fun setupViews() {
        // The body moves between -10 and 10 pixels of translationY. REVERSE makes it swing back
        // and forth, taking 700 ms each way.
        val shake = ValueAnimator.ofFloat(-10f, 10f)
        shake.addUpdateListener(::animateTranslationY)
        shake.repeatMode = ValueAnimator.REVERSE
        shake.repeatCount = ValueAnimator.INFINITE
        shake.interpolator = AccelerateInterpolator()
        shake.duration = 700

        // No duration or interpolator is set, so the pulse uses ValueAnimator's defaults while
        // shrinking the cancel button to 90% and back.
        val pulse = ValueAnimator.ofFloat(1.0f, 0.9f)
        pulse.addUpdateListener(::animateScale)
        pulse.repeatMode = ValueAnimator.REVERSE
        pulse.repeatCount = ValueAnimator.INFINITE

        val scaleAndFade = ValueAnimator.ofFloat(0.3f, 1.0f)
        scaleAndFade.addUpdateListener(::animateScaleFade)
        // With overshoot, the value runs past 1.0 near the end of the 300 ms, so the icon briefly
        // grows larger before settling.
        scaleAndFade.interpolator = OvershootInterpolator()
        scaleAndFade.duration = 300
        scaleAndFade.addListener(AnimatorChainListener(pulse, shake))
        scaleAndFade.start()

        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.confirmButton.setOnClickListener(::onConfirmClick)

        val count = WalletManager.getDailyCount()
        // Integer percent of the cap of 5: a count of 3 gives 60, and a count of 2 gives 40.
        binding.progressBar.progress = count * 100 / 5
        binding.maxText.setText("/5")
        binding.countText.setText(count.toString())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClick(view: View) {
        // Confirm does exactly what cancel does: it closes the dialog with no further action.
        dismissAllowingStateLoss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun animateTranslationY(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.bodyView.translationY = value
    }

    @Suppress("UNUSED_PARAMETER")
    private fun animateScale(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        binding.cancelButton.scaleX = value
        binding.cancelButton.scaleY = value
    }

    @Suppress("UNUSED_PARAMETER")
    private fun animateScaleFade(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Scale and alpha share one value, so the icon becomes opaque as it reaches full size.
        val scale = value
        val alpha = value
        binding.rewardIcon.scaleX = scale
        binding.rewardIcon.scaleY = scale

        binding.rewardIcon.alpha = alpha
    }


}
