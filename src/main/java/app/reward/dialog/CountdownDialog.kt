/*
 * Shows a full-screen, non-cancelable dialog with a coin value computed from the current
 * AppConfigManager dimensions. The value is written to coinDisplay, then a coroutine fades in the
 * overlay and, once that fade ends, scales in scaleLayer. The confirm button is the only way out
 * shown here: it dismisses the dialog, posts a CountdownDismissedEvent on EventBus and reports a
 * ReportPayload through EventReporter.
 */
package app.reward.dialog

import ViewBindings2.DialogCountdownBinding
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.dialog.EventReporter
import eventbus.EventBus
import app.util.setVisible
import app.sound.SoundPlayer
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Full-screen, non-cancelable dialog that shows the configured coin amount,
 * fading in one view and then scaling in a layer.
 */
class CountdownDialog : BaseBindingDialogFragment<DialogCountdownBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCountdownBinding {
        return DialogCountdownBinding.inflate(inflater, container, false)
    }

    override fun getAnalyticsName(): String = StringTable.Decoder.decode("", "")
    override fun getGravity(): Int = Gravity.TOP
    /**
     * Dims the content behind the dialog to 90 percent.
     */
    override fun getDimAmount(): Float = 0.9f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setupViews() {
        // Full-screen dialog: no dismiss on outside touch or back key.
        setCancelableOutside(false)
        isCancelable = false

        // Play the dialog's sound effect.
        SoundPlayer.play(R.raw.AAtttt64t1)
        val sdkConfig = AppConfigManager.currentDimensions()
        // rightPadding is used as the raw coin count for everything below.
        val coins = sdkConfig.rightPadding
        // The text is first built with TaskStatusManager.padding from the digit counts of the coin
        // value divided by 100, either from the whole number alone or from the two parts split
        // around the fractional point.
        if (coins % 100 == 0) {
            binding.coinDisplay.text = TaskStatusManager.padding((coins / 100).toString().length)
        } else {
            val arr = (coins / 100f).toString().split(StringTable.Decoder.decode("", ""))
            binding.coinDisplay.text = TaskStatusManager.padding(arr[0].length) + "." + TaskStatusManager.padding(arr[1].length)
        }
        // The text is then set again as coins divided by columns: integer division when coins is a
        // multiple of 100, otherwise float division, so 300 over 100 shows "3" and 250 over 100
        // shows "2.5".
        if (coins % 100 == 0) binding.coinDisplay.text = (coins / AppConfigManager.currentDimensions().columns).toString()
        else binding.coinDisplay.text = (coins.toFloat() / AppConfigManager.currentDimensions().columns).toString()

        // The coroutine runs in the fragment's lifecycle scope, so its delays stop if that
        // lifecycle is destroyed. The full sequence is a 500 ms wait, a 150 ms fade, a 180 ms wait
        // and a 250 ms scale, about 1.08 s in all.
        lifecycleScope.launch {
            delay(500L)
            binding.overlay.setVisible()

            // Alpha animation (appear).
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener { binding.overlay.alpha = animatedValue as Float }
                addListener(object : android.animation.Animator.AnimatorListener {
                    // Chaining from onAnimationEnd makes the scale wait for the fade to finish
                    // rather than run alongside it.
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // Follow with scale animation.
                        lifecycleScope.launch {
                            delay(180)
                            binding.scaleLayer.setVisible()
                            // Scales both axes by the same value, from 70 percent up to full size.
                            ValueAnimator.ofFloat(0.7f, 1f).apply {
                                duration = 250
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    val v = animatedValue as Float
                                    binding.scaleLayer.scaleX = v
                                    binding.scaleLayer.scaleY = v
                                }
                            }.start()
                        }
                    }
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
            }.start()
        }

        binding.confirmButton.setOnClickListener {
            // Turning off clicks at once stops a second tap from posting the event and report
            // twice.
            it.isClickable = false
            // This dismiss call does not fail when the fragment's state has already been saved.
            dismissAllowingStateLoss()
            EventBus.post(CountdownDismissedEvent::class.java.name, CountdownDismissedEvent(), 0)
            EventReporter.reportEvent("", "", ReportPayload::class.java.name, EventBus, ReportPayload::class.java.name, ReportPayload(), 0)
        }

        setCancelableOutside(false)
        isCancelable = false
    }
}
