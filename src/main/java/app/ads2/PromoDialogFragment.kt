/*
 * Shows a full-screen promo dialog with no dimming that ignores back presses and outside taps, so
 * only its two buttons close it. During setup it plays an enter animation on the animation layer.
 * When that animation ends, it starts a bounce on the image and requests an ad with id 1020 from
 * the AdSlotManager singleton. The close button reports an event before dismissing, while the
 * dismiss button just dismisses.
 */
package app.ads2

import android.animation.Animator
import android.view.LayoutInflater
import android.view.ViewGroup
import ads.loader.AdSlotManager
import animations.createBounceAnimator
import animations.createDialogEnterAnimator
import app.base.BaseBindingDialogFragment
import app.events.EventReporter
import app.ads2.StringLookup
import ViewBindings2.PromoDialogBinding

class PromoDialogFragment : BaseBindingDialogFragment<PromoDialogBinding>() {

    override fun getAnalyticsName(): String = StringLookup.decode("", "")
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f // No dimming behind the dialog

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = false // Requires user interaction with specific buttons

        startEntryAnimations()

        // Reports through EventReporter.trackError first, then dismisses; dismissAllowingStateLoss
        // does not throw if the host's state was already saved.
        binding.closeButton.setOnClickListener {
            EventReporter.trackError(StringLookup.decode("", ""))
            dismissAllowingStateLoss()
        }

        // Closes without reporting anything, unlike the close button.
        binding.dismissButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The bounce animator is built up front but started only from the enter animator's end
     * callback, so the two never run together.
     */
    fun startEntryAnimations() {
        val viewsAnimator = createBounceAnimator(binding.imageView)
        val dialogAnimator = createDialogEnterAnimator(binding.animationLayer)

        dialogAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled enter
            // animation still starts the bounce and the ad request.
            override fun onAnimationEnd(animation: Animator) {
                viewsAnimator.start()

                // Remaining arguments keep their defaults
                AdSlotManager.getInstance().requestAd(1020)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // Started after the listener is attached so the end callback cannot be missed.
        dialogAnimator.start()
    }

    /**
     * Passing false returns the inflated root without attaching it to container.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PromoDialogBinding = PromoDialogBinding.inflate(inflater, container, false)

}
