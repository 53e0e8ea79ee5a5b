/*
 * A full-screen dialog that cannot be cancelled. It scales its action button from 0.2 up to 1.0
 * with an overshoot. Once that pop ends, it starts a 7-second linear animation on rotateView that
 * repeats forever. Tapping the button reports an event, adds a NoviceAwardGuideDialog to the
 * activity and dismisses this dialog. setupViews fills both animator fields, and onDestroyView
 * cancels them, pop first and spin second.
 */
package app.award.viewmodel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.base.BaseBindingDialogFragment
import app.databinding.DialogNoviceAwardBinding
import app.events.EventReporter
import app.util.StatusBarUtils.setLightStatusBar
import app.util2.StringTable
import com.app.mob.ui.noviceaward.NoviceAwardGuideDialog

class NoviceAwardDialog : BaseBindingDialogFragment<DialogNoviceAwardBinding>() {

    private var popAnimator: Animator? = null
    private var rotateAnimator: Animator? = null

    override fun getAnalyticsName(): String {
        return StringTable.decode("", "")
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {
        setLightStatusBar(requireActivity(), false)
        // With cancelling off both here and on the next line, the button's click handler is the
        // way this dialog dismisses itself.
        setCancelableOutside(false)
        isCancelable = false

        // Pop the button in, then keep the background view spinning
        popAnimator = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.actionButton.scaleX = value
                binding.actionButton.scaleY = value
            }
            // A tension of 1.3 makes the scale pass above 1.0 before it settles back, so the
            // button briefly grows past its laid-out size.
            interpolator = OvershootInterpolator(1.3f)
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The spin is created only when the pop ends, and cancel() also ends it. Its
                    // reference is kept for onDestroyView, because INFINITE repeats with RESTART
                    // mean it never stops by itself.
                    rotateAnimator = ObjectAnimator.ofFloat(binding.rotateView, StringTable.decode("", ""), 360f).apply {
                        duration = 7000
                        interpolator = LinearInterpolator()
                        repeatMode = ValueAnimator.RESTART
                        repeatCount = ValueAnimator.INFINITE
                    }.apply { start() }

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.apply { start() }

        binding.actionButton.setOnClickListener {
            EventReporter.trackError(StringTable.decode("", ""))
            // The guide dialog is added before this one dismisses itself. Both calls tolerate
            // state loss, so the swap still goes ahead after the activity has saved its state.
            requireActivity().supportFragmentManager.beginTransaction()
                .add(NoviceAwardGuideDialog(), StringTable.decode("", ""))
                .commitAllowingStateLoss()
            dismissAllowingStateLoss()
        }

    }

    // the spin goes with the view: a pop still running ends (and starts the spin) before the spin stops
    override fun onDestroyView() {
        super.onDestroyView()
        popAnimator?.cancel()
        rotateAnimator?.cancel()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogNoviceAwardBinding {
        return DialogNoviceAwardBinding.inflate(inflater, container, false)
    }

}
