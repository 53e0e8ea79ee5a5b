/*
 * Runs a full-screen reward claim page: a chained entrance animation on the card, two countdowns
 * that press the claim button automatically, and a rewarded ad flow behind that button. setupViews
 * starts the animations and timers together. The claim button disables itself and calls
 * showAdDialog, which shows the adDialog overlay while AdManager2 loads slot 2001. A load failure
 * or show error dismisses the overlay and re-enables the button, so a later countdown can press it
 * again. Closing the ad stores its parameters in TaskStatusManager.adConfig, and initBinding
 * reports that config with a price-based tag, marks the task finished, opens the task dialog and
 * dismisses this page.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.award.viewmodel.ToastUtils
import app.base.AppConfigManager
import app.events.EventReporter
import app.util.AdRuntime
import app.util.CountdownTimer
import app.util.ViewUtils
import app.util2.StringTable
import ViewBindings2.AdDialogBinding
import ad.base.AdFlyweight as AdCore
import ad.base.ShowCallback
import app.error.ApiError
import app.task.TaskCenter
import server.task.ServerTaskParams
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager2
import com.app.mobile.ui.core.showTaskDialog
import kotlinx.coroutines.launch

class AdDialog : BaseViewBindingPage<AdDialogBinding>() {

    /**
     * Multiplier on every animation duration below; at 1 each duration is its literal in
     * milliseconds, e.g. 250 * 1 = 250 ms for the ring.
     */
    private val animationScale = 1L

    /**
     * Overlay page shown while the ad loads; it is created on first use and dismissed when the ad
     * shows, errors or fails to load.
     */
    val adDialog by lazy {
        AdViewFactory()
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, as does getHeight.
     */
    override fun getWidth() = -1

    override fun getHeight() = -1

    override fun getDimAmount() = 0.9f

    override fun getGravity() = Gravity.TOP

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding {
        return AdDialogBinding.inflate(inflater, container, false)
    }

    private var startTime: Long = 0L

    override fun setupViews() {
        // Neither outside touches nor cancel close the page, leaving the claim button and the
        // countdowns as the way forward.
        setCancelableOutside(false)
        setCancelable(false)
        // The ring, spin and card animators start together at the end of this method; the ring's
        // start also stamps startTime and plays hintView.
        val ringAnim = ObjectAnimator.ofFloat(binding.ringView, StringTable.decode("", ""), 0f, 1f)
        ringAnim.duration = 250 * animationScale
        ringAnim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                startTime = System.currentTimeMillis()
                binding.hintView.playAnimation()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        val spinRotateAnim = ObjectAnimator.ofFloat(binding.spinView, StringTable.decode("", ""), 0.15f, 1f)
        spinRotateAnim.duration = 150 * animationScale
        spinRotateAnim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                ViewUtils.setVisible(binding.spinView)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        val spin360Anim = ObjectAnimator.ofFloat(binding.spinView, StringTable.decode("", ""), 0f, 360f)
        spin360Anim.setInterpolator(DecelerateInterpolator())
        spin360Anim.duration = 300 * animationScale
        spin360Anim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                // delayedUpdate runs in lifecycleScope, so it is cancelled along with the page's
                // lifecycle.
                lifecycleScope.launch { delayedUpdate() }
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // cardInAnim has no listener, and cardOutAnim drives the chain. At scale 1 the timeline
        // is: cardOutAnim 0–300 ms, cardOutAnim2/3 300–530 ms, cardOutAnim4/5 530–680 ms, the
        // check appears at 680 ms, cardReplyAnim/2 run 680–870 ms, then the open sequence starts.
        val cardInAnim = ObjectAnimator.ofFloat(binding.cardView, StringTable.decode("", ""), 0.15f, 1.1f)
        cardInAnim.duration = 300 * animationScale
        val cardOutAnim = ObjectAnimator.ofFloat(binding.cardView, StringTable.decode("", ""), 0.15f, 1.1f)
        cardOutAnim.duration = 300 * animationScale
        val cardOutAnim2 = ObjectAnimator.ofFloat(binding.cardView, StringTable.decode("", ""), 1.1f, 0.95f)
        cardOutAnim2.duration = 230 * animationScale
        val cardOutAnim3 = ObjectAnimator.ofFloat(binding.cardView, StringTable.decode("", ""), 1.1f, 0.95f)
        cardOutAnim3.duration = 230 * animationScale
        val cardOutAnim4 = ObjectAnimator.ofFloat(binding.cardView, StringTable.decode("", ""), 0.95f, 1.02f)
        cardOutAnim4.duration = 150 * animationScale
        val cardOutAnim5 = ObjectAnimator.ofFloat(binding.cardView, StringTable.decode("", ""), 0.95f, 1.02f)
        cardOutAnim5.duration = 150 * animationScale
        val checkAnim = ObjectAnimator.ofFloat(binding.checkView, StringTable.decode("", ""), 0.15f, 1f)
        checkAnim.duration = 150 * animationScale
        val cardReplyAnim = ObjectAnimator.ofFloat(binding.cardView, StringTable.decode("", ""), 1.02f, 1f)
        cardReplyAnim.duration = 190 * animationScale
        val cardReplyAnim2 = ObjectAnimator.ofFloat(binding.cardView, StringTable.decode("", ""), 1.02f, 1f)
        cardReplyAnim2.duration = 190 * animationScale
        // variantYTop moves slideView's property from 0 to the negative of this dimension, while
        // variantYTop2 runs its property from 1 to 0; both animators are handed to
        // openAnimationSequence.
        val variantSlide = resources.getDimension(com.app.mobile.ui.core.R.dimen.slide_distance)
        val variantYTop = ObjectAnimator.ofFloat(binding.slideView, StringTable.decode("", ""), 0f, -variantSlide).apply {
            setInterpolator(DecelerateInterpolator())
            setDuration(150 * animationScale)
        }

        val variantYTop2 = ObjectAnimator.ofFloat(binding.slideView, StringTable.decode("", ""), 1f, 0f).apply {
            setInterpolator(DecelerateInterpolator())
            setDuration(150 * animationScale)
        }
        val buttonOpenAnim = ObjectAnimator.ofFloat(binding.closeView, StringTable.decode("", ""), 0.15f, 1f)
        buttonOpenAnim.duration = 230 * animationScale
        buttonOpenAnim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                ViewUtils.setVisible(binding.closeView)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // The card animations run as a chain, each pair starting when the previous one ends
        cardOutAnim.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                cardOutAnim2.start()
                cardOutAnim3.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Only cardOutAnim3 is listened to, so cardOutAnim2 and cardOutAnim3 need equal durations
        // (230 ms) for the next pair to follow both.
        cardOutAnim3.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                cardOutAnim4.start()
                cardOutAnim5.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // cardOutAnim5 has two listeners. This one shows and animates the check at the start of
        // the 0.95 to 1.02 step, and the next one starts the settle back to 1 at its end.
        cardOutAnim5.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
                ViewUtils.setVisible(binding.checkView)
                checkAnim.start()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        cardOutAnim5.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                cardReplyAnim.start()
                cardReplyAnim2.start()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Takes fadeView out of the layout once its own animation ends.
        binding.fadeView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                ViewUtils.setGone(binding.fadeView)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        cardReplyAnim2.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Launched in lifecycleScope so openAnimationSequence, which receives the slide
                // and close-button animators, is cancelled with the page.
                lifecycleScope.launch { openAnimationSequence(variantYTop, variantYTop2, buttonOpenAnim) }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Five animators start at once; every other animation here follows from listeners on
        // cardOutAnim and its successors.
        ringAnim.start()
        spinRotateAnim.start()
        spin360Anim.start()
        cardInAnim.start()
        cardOutAnim.start()

        // The shown ratio is usedCount as a Float divided by maxCount, e.g. 3 and 10 give "0.3". A
        // zero maxCount yields Infinity or NaN rather than an exception, because the division is
        // done in floating point.
        val usedCount = AppConfigManager.currentDimensions().bottomPadding
        val maxCount = AppConfigManager.currentDimensions().rightPadding
        binding.progressText.text = "${usedCount.toFloat() / maxCount}"

        // Auto-claim after 7 seconds. Each tick writes the remaining seconds, and on finish the
        // claim button is pressed only if it is still clickable, meaning it was not already
        // pressed or was re-enabled after an ad failure.
        CountdownTimer.start(
            seconds = 7,
            scope = lifecycleScope,
            onTick = { remainingTime ->
                binding.autoClaimText.text = "${remainingTime}秒后自动领取"
            },
            onFinished = {
                val attachedView = binding.claimButton
                if (attachedView.isClickable) {
                    attachedView.performClick()
                }
            }
        )

        // This 60-second timer renders "09:" plus two-digit seconds, e.g. 5 gives "09:05" and 42
        // gives "09:42". Its finish presses the claim button under the same clickable guard, so it
        // acts only if the button is clickable at that moment, such as after an ad failure
        // re-enabled it.
        CountdownTimer.start(
            seconds = 60,
            scope = lifecycleScope,
            onTick = { remainingTime ->
                binding.countdownText.text = "09:${ if (remainingTime < 10) "0$remainingTime" else "$remainingTime"}"+""
            },
            onFinished = {
                val attachedView = binding.claimButton
                if (attachedView.isClickable) {
                    attachedView.performClick()
                }
            }
        )

        binding.claimButton.setOnClickListener {
            onButtonClick(it)
        }

    }

    private fun onButtonClick(btn: View) {
        // Disabling first blocks double taps and countdown presses until a failure path in
        // showAdDialog sets the button back to clickable.
        btn.isClickable = false
        showAdDialog()
    }

    override fun initBinding() {
        // A null record counts as price 0, so it and any price up to 3000000 take the second tag;
        // only prices above 3000000 take the first.
        val adRecord = TaskStatusManager.loadAdRecord()
        val tag = if ((adRecord?.price ?: 0) > 3000000) {
            StringTable.decode("", "")
        } else {
            StringTable.decode("", "")
        }
        // adConfig holds the ad parameters stored by onAdClosed in showAdDialog, if that callback
        // has run.
        TaskCenter.adRequestSender.recordTaskPosition(tag, TaskStatusManager.adConfig)
        TaskCenter.setTaskFinished(true)
        // Opens the task dialog on the host activity before this page is dismissed;
        // dismissAllowingStateLoss lets the dismissal proceed even after state has been saved.
        activity?.showTaskDialog()
        dismissAllowingStateLoss()
    }

    fun showAdDialog() {
        // The loading overlay goes up first, and guideView is hidden while the ad flow runs.
        adDialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
        ViewUtils.setInvisible(binding.guideView)

        EventReporter.trackPage(StringTable.decode("", ""))

        // Once slot 2001 loads, 1022 is requested before the ad is shown; the show callback then
        // decides when the overlay closes and whether the claim button comes back.
        AdManager2.instance.loadAd(2001, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdCore) {
                EventReporter.trackEvent(StringTable.decode("", ""))
                AdManager2.instance.requestAd(1022)
                // Showing runs in lifecycleScope with requireActivity(), which throws
                // IllegalStateException if the page is no longer attached by then.
                lifecycleScope.launch {
                    adFlyweight.show(requireActivity(), binding.root, object : ShowCallback {
                        override fun onAdClicked() {}

                        override fun onAdShown() {
                            adDialog.dismissAllowingStateLoss()
                            markPrivacyAccepted()
                        }

                        override fun onAdError(adError: ApiError) {
                            adDialog.dismissAllowingStateLoss()
                            // Re-enabling lets the user or the 60-second timer retry the claim.
                            binding.claimButton.isClickable = true
                        }

                        override fun onAdClosed(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            // requestId is not kept; the other six values become the adConfig that
                            // initBinding passes to recordTaskPosition.
                            TaskStatusManager.adConfig = ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                        }
                    })
                }
            }

            override fun onAdFailed() {
                adDialog.dismissAllowingStateLoss()
                // This is the same recovery as onAdError plus a toast, so a failed load leaves the
                // claim button usable again.
                ToastUtils.show("", "", AdRuntime)
                binding.claimButton.isClickable = true
            }
        }, scope = lifecycleScope)
    }

}
