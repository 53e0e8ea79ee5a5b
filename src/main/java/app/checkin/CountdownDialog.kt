/*
 * Shows a dialog that counts down from 3 to 0 over three seconds and then unlocks its close
 * button. setupViews dims and disables the button, then starts the animator. Each animation frame
 * writes the current number into the countdown text. The end callback restores full opacity and
 * clickability and replaces the text.
 */
package app.checkin

import ViewBindings2.DialogCountdownBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringDecoder

/**
 * 3-second countdown dialog with a close button that becomes enabled at end.
 */
class CountdownDialog : BaseBindingDialogFragment<DialogCountdownBinding>() {

    override fun getAnalyticsName(): String = StringDecoder.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCountdownBinding {
        return DialogCountdownBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Outside taps cannot dismiss the dialog, so the close button is the only way out once the
        // countdown finishes.
        setCancelableOutside(false)

        binding.closeButton.setOnClickListener { dismiss() }
        binding.closeButton.alpha = 0.5f
        // setOnClickListener makes a view clickable, so this must run after the listener is set or
        // the button would be live from the start.
        binding.closeButton.isClickable = false

        startCountdown()
    }

    fun startCountdown() {
        // Frames round to integers, so the same value is written to the text many times before it
        // drops to the next one.
        val animator = ValueAnimator.ofInt(3, 0)
        animator.duration = 3000
        animator.addUpdateListener { anim ->
            val value = anim.animatedValue as Int
            binding.countdownText.text =
                String.format(StringDecoder.decode("", ""), value.toString())
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.closeButton.alpha = 1f
                binding.closeButton.isClickable = true
                binding.countdownText.text = StringDecoder.decode("", "")
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    companion object {
        fun newInstance(): CountdownDialog = CountdownDialog()
    }
}
