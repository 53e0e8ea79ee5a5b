/*
 * Shows a full-screen, non-cancelable prompt that plays entrance animations and offers a rewarded
 * ad when the user confirms. The enter animation's end starts the looping effects and requests
 * slot 2000; the confirm click loads slot 2000 with this dialog as both load and show listener.
 * When that ad closes, the task center's zero time moves to the next day and a promo dialog opens.
 * Dismissing the promo loads slot 1020 and closes this dialog.
 */
package app.ads2

import ad.base.ArgChecks
import ad.base.ShowCallback as AdDisplayListener
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import androidx.core.timer.setTimeOut
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import animations.createDialogEnterAnimator
import animations.createBounceAnimator as createGrowAnimator
import animations.createHandWaveAnimator
import toast.ToastUtils as ToastDisplay
import app.base.ActivityCallback as ActivityReadyListener
import app.base.BaseBindingDialogFragment
import app.databinding.SignInDialogBinding
import app.error.ApiError
import app.events.EventReporter
import app.task.TaskCenter
import app.time.TimeTracker
import app.util.MILLIS_PER_DAY
import app.util.TimeUtils
import toast.ToastStyle as ToastOptions
import app.util.setVisible
import app.ads2.StringLookup
import android.view.LayoutInflater
import android.view.ViewGroup

class AdPromptDialog : BaseBindingDialogFragment<SignInDialogBinding>(), AdLoadListener,
    AdDisplayListener {
    override fun getAnalyticsName(): String = StringLookup.decode("", "")
    /**
     * Read once on first access; missing arguments or a missing key both give false.
     */
    private val autoClose: Boolean by lazy { arguments?.getBoolean(StringLookup.decode("", "")) ?: false }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0f

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SignInDialogBinding = SignInDialogBinding.inflate(inflater, container, false)

    /**
     * Back press and outside taps cannot close the dialog, so until the delayed cancel button
     * appears, confirming is the only way out.
     */
    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = false
        playAnimations()

        binding.btnConfirm.setOnClickListener {
            EventReporter.trackError(StringLookup.decode("", ""))
            notifyActivityTertiary()
            // The result arrives in onAdLoaded or onAdFailed, and the load is tied to this
            // dialog's lifecycle scope.
            AdSlotManager.instance.loadAd(2000, listener = this@AdPromptDialog, scope = lifecycleScope)
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The cancel button appears only after this timer fires.
        setTimeOut(3) {
            binding.btnCancel.setVisible()
        }
    }

    private fun shouldAutoClose() = autoClose

    private fun playAnimations() {
        // Grow animation for top elements
        val growAnimator = createGrowAnimator(binding.ivTop)

        // Hand wave animation (parallel)
        val handWaveAnimator = createHandWaveAnimator(binding.ivLeft, binding.ivRight)

        // Main enter animation
        val enterAnimator = createDialogEnterAnimator(binding.layer).apply {
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    growAnimator.start()
                    handWaveAnimator.start()
                    // The ad is requested only after the entrance finishes, so the later confirm
                    // click may find slot 2000 already loading.
                    AdSlotManager.instance.requestAd(2000)
                }

                override fun onAnimationStart(animation: android.animation.Animator) {}
                override fun onAnimationCancel(animation: android.animation.Animator) {}
                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }

        enterAnimator.start()
    }

    override fun onAdClicked() {
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        notifyActivityPrimary()
        // Passing this as the show callback routes onAdShown and onAdClosed back here.
        adFlyweight.show(requireActivity(), binding.rootLayout, this)
    }

    override fun onAdShown() {
        notifyActivityPrimary()
    }

    override fun onAdError(adError: ApiError) {
    }

    /**
     * Failure ends with a toast; the dialog stays open and confirm can be pressed again.
     */
    override fun onAdFailed() {
        notifyActivityPrimary()
        ToastDisplay.show("", "", ToastOptions.DEFAULT)
    }

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String,
    ) {
        ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        // Truncates now to the hour, then adds one day, so 10:37 gives 10:00 on the following day.
        TaskCenter.instance.zeroTime = TimeUtils.truncateToHour(TimeTracker.instance.nowMillis()) + MILLIS_PER_DAY

        val promoDialog = PromoDialogFragment()
        promoDialog.dismissListener = object : ActivityReadyListener {
            override fun onActivity(activity: FragmentActivity) {
                // Slot 1020 is shown inside this dialog's root layout but loaded in the promo
                // dialog's scope, so the request ends with that dialog's lifecycle.
                AdSlotManager.instance.loadAd(1020, listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.show(promoDialog.requireActivity(), binding.rootLayout, null)
                    }

                    override fun onAdFailed() {
                    }

                }, scope = promoDialog.lifecycleScope)

                // With autoClose set, dismissListener is cleared before the dismiss that follows.
                if (shouldAutoClose()) dismissListener = null
                dismissAllowingStateLoss()
            }
        }
        // With no attached activity, this returns before showing the promo, but the zero time
        // above is already set.
        promoDialog.show(activity?.supportFragmentManager ?: return, StringLookup.decode("", ""))
    }
}
