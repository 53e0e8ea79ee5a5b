/*
 * A full-screen loading dialog that cannot be dismissed by the user and closes itself after a
 * timed progress run. On setup, a badge pops in first, and only when that finishes do a spinner
 * rotation and a three-dot pulse loop forever. A separate ticker raises a progress bar one step
 * per tick and dismisses the dialog when its flow completes.
 */
package app.ads2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.databinding.LoadingBinding
import app.util.StatusBarUtils as StatusBarHelper
import app.util.CountdownTimer
import app.util2.StringTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LoadingDialog : BaseBindingDialogFragment<LoadingBinding>() {
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding {
        return LoadingBinding.inflate(inflater, container, false)
    }

    /**
     * Zero dim leaves the content behind the dialog undarkened.
     */
    override fun getDimAmount(): Float = 0f

    override fun setupViews() {
        // Outside taps and back presses are both blocked, so the ticker's completion is the only
        // path in this class that closes the dialog.
        setCancelableOutside(false)
        isCancelable = false

        // Sweeps to 360 degrees every 3 s and restarts, giving a steady spin with the linear
        // interpolator.
        val rotateAnimator = ValueAnimator.ofFloat(360f).apply {
            addUpdateListener { updateRotation(it) }
            interpolator = LinearInterpolator()
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        // REVERSE makes the dot alpha go 0.2 to 1 and back, each leg 800 ms.
        val fadeAnimator = ValueAnimator.ofFloat(0.2f, 1f).apply {
            addUpdateListener { updateFade(it) }
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

        // The overshoot interpolator pushes the badge briefly past full size before it settles at
        // 1.
        val scaleAnimator = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { updateScale(it) }
            interpolator = OvershootInterpolator()
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // The looping animators start only after a normal end, not on cancel.
                override fun onAnimationEnd(animation: Animator) {
                    rotateAnimator.start()
                    fadeAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        scaleAnimator.start()

        // Ticks every 30 ms, filling the progress bar, and dismisses once the ticks run out
        var progress = 100
        // Only setup runs on IO; launchIn collects in lifecycleScope, so binding updates run on
        // its dispatcher, and collection stops with the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            CountdownTimer
                .ticker(30.toDuration(DurationUnit.MILLISECONDS), count = progress)
                .onEach {
                    // With progress at 100, the first tick sets 0 percent, the next 1, and so on.
                    val percentage = 100 - progress
                    binding.progressBar.progress = percentage
                    progress--
                }
                .onCompletion {
                    // onCompletion also runs if collection is cancelled; the state-loss variant
                    // lets dismissal happen after state is saved.
                    dismissAllowingStateLoss()
                }
                .launchIn(lifecycleScope)
        }
    }

    private fun updateRotation(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.spinner.rotation = value
    }

    private fun updateFade(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.dot1.alpha = value
        binding.dot2.alpha = value
        binding.dot3.alpha = value
    }

    private fun updateScale(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.badge.scaleX = value
        binding.badge.scaleY = value
        binding.badge.alpha = value
    }


    override fun onResume() {
        super.onResume()
        // Re-applied on each resume so the light status bar style holds while the dialog is shown.
        StatusBarHelper.setStatusBarLight(requireActivity(), true)
    }

    companion object {
        fun newInstance() = LoadingDialog()
    }
}
