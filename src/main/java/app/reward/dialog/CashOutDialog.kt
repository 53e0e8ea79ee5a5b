/*
 * Shows a full-screen, non-cancelable reward dialog that plays a sound, displays an amount read
 * from the app config and reveals its content with a fade followed by a scale animation. Depending
 * on the host package name, it either loads and shows an ad first or goes straight to a
 * four-second countdown. Every ad outcome (close, error or load failure) also ends in that
 * countdown. When the countdown finishes, it taps the confirm button for the user unless it was
 * already tapped. The confirm tap dismisses the dialog and posts two jump tasks to the scheduler.
 */
package app.reward.dialog

import app.util2.StringTable
import MccMcc795c.A544oooo0oA_2
import ad.base.ShowCallback as AdEventCallback
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager2
import app.events.EventNameBuilder
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import app.error.ApiError
import app.events.EventReporter
import app.sound.SoundPlayer
import com.app.mobile.ui.core.R
import app.util.CountdownTimer
import app.util.setGone
import app.util.setVisible
import eventbus.ServiceLocator
import eventbus.EventBus as TaskScheduler
import ViewBindings2.CashOutBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Relies on the base fragment to call createBinding before setupViews, because setupViews and the
 * ad callbacks read binding directly.
 */
class CashOutDialog : BaseBindingDialogFragment<CashOutBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CashOutBinding = CashOutBinding.inflate(inflater, container, false)

    /**
     * The analytics name also prefixes every ad event reported in loadAd, so changing it renames
     * those events too.
     */
    override fun getAnalyticsName(): String =
        A544oooo0oA_2.A0oo42oooA("", "")

    override fun getGravity(): Int = Gravity.TOP
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * A dim of 0.9 nearly hides the screen behind the dialog.
     */
    override fun getDimAmount(): Float = 0.9f

    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = false

        SoundPlayer.play(R.raw.Ao6310ooAoo)

        // rightPadding is treated as an amount in hundredths, so the remainder modulo 100 decides
        // whether a fractional part exists.
        val cashConfig = AppConfigManager.currentDimensions()
        val amountCents = cashConfig.rightPadding
        val remainder = amountCents % 100

        if (remainder == 0) {
            val units = (amountCents / 100).toString()
            val formatted = TaskStatusManager.padding(units.length)
            binding.amountView.text = formatted
        } else {
            val yuan = amountCents / 100.0F
            val parts = yuan.toString().split(A544oooo0oA_2.A0oo42oooA("", ""))
            val intPart = TaskStatusManager.padding(parts[0].length)
            val decPart = TaskStatusManager.padding(parts[1].length)
            binding.amountView.text = "$intPart.$decPart"
        }

        // This block writes the final amount text. Whole values use integer division by columns,
        // so 500 with columns 100 shows "5". Other values use float division, so 250 shows "2.5".
        if (remainder == 0) {
            val amountUnits = (amountCents / AppConfigManager.currentDimensions().columns).toString()
            binding.amountView.text = amountUnits
        } else {
            val amountPrecise = amountCents.toFloat() / AppConfigManager.currentDimensions().columns
            binding.amountView.text = amountPrecise.toString()
        }

        // The coroutine is tied to the fragment lifecycle, so the delayed reveal is dropped if the
        // dialog is destroyed within the first 500 ms.
        lifecycleScope.launch {
            delay(500L)
            binding.contentView.setVisible()
            // contentView must already be visible before the fade, which runs alpha from 0.2 to 1
            // over 150 ms.
            val alphaAnimator = ValueAnimator.ofFloat(0.2f, 1.0f).apply {
                duration = 150L
                addUpdateListener {
                    binding.contentView.alpha = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    // The scale step starts only after the fade ends, 180 ms later, growing
                    // scaleLayer from 70% to full size over 250 ms.
                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            delay(180L)
                            binding.scaleLayer.setVisible()
                            val scaleAnimator = ValueAnimator.ofFloat(0.7f, 1.0f).apply {
                                duration = 250L
                                interpolator = LinearInterpolator()
                                addUpdateListener { anim ->
                                    val scaleVal = anim.animatedValue as Float
                                    binding.scaleLayer.scaleX = scaleVal
                                    binding.scaleLayer.scaleY = scaleVal
                                }
                            }
                            scaleAnimator.start()
                        }
                    }
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            alphaAnimator.start()
        }

        // Only a matching package name shows the ad. Any other package, or a null context, starts
        // the countdown immediately.
        if (context?.packageName == A544oooo0oA_2.A0oo42oooA("", "")) {
            loadAd()
        } else {
            startCountdown()
        }

        binding.confirmButton.setOnClickListener {
            // Clearing clickable marks the tap as consumed. The countdown's onFinished checks this
            // flag, so a manual tap is never followed by a second automatic one.
            it.isClickable = false
            dismissAllowingStateLoss()
            val autoJumpTask = AutoJumpTask()
            // Both tasks are keyed by their class names and posted with zero delay after the
            // dialog has been dismissed.
            ServiceLocator.get(TaskScheduler::class.java)
                .post(AutoJumpTask::class.java.name, autoJumpTask, 0L)
            val linkJumpTask = LinkJumpTask()
            ServiceLocator.get(TaskScheduler::class.java)
                .post(LinkJumpTask::class.java.name, linkJumpTask, 0L)
        }

        setCancelableOutside(false)
        isCancelable = false
    }

    /**
     * Shows the label, then ticks from 4 seconds. Each non-zero tick rewrites the text with the
     * remaining seconds, and a tick of 0 hides the label.
     */
    fun startCountdown() {
        lifecycleScope.launch {
            binding.countdownText.setVisible()
            CountdownTimer.start(
                seconds = 4,
                scope = lifecycleScope,
                onTick = { remaining ->
                    when (remaining) {
                        0 -> binding.countdownText.setGone()
                        else -> binding.countdownText.text = "${remaining}s后自动跳转到提现页"
                    }
                },
                onFinished = {
                    if (binding.confirmButton.isClickable) {
                        binding.confirmButton.performClick()
                    }
                }
            )
        }
    }

    /**
     * Slot 1020 is used both for the load and for the follow-up requestAd call. The load is scoped
     * to the fragment's lifecycle.
     */
    fun loadAd() {
        AdManager2.instance.loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackClick(
                        EventNameBuilder.create(getAnalyticsName(), "_internal_ad_load_success")
                    )
                    AdManager2.instance.requestAd(1020)
                    // The ad is rendered inside rootLayout, and requireActivity throws if the
                    // fragment is already detached when the load completes.
                    adFlyweight.show(
                        requireActivity(),
                        binding.rootLayout,
                        object : AdEventCallback {
                            override fun onAdClicked() {
                                EventReporter.trackEvent(
                                    EventNameBuilder.create(getAnalyticsName(), "_internal_ad_click")
                                )
                            }

                            override fun onAdShown() {
                                EventReporter.trackEvent(
                                    EventNameBuilder.create(getAnalyticsName(), "_internal_ad_show")
                                )
                            }

                            // The close parameters are not used here. Only the close event is
                            // reported before the countdown starts.
                            override fun onAdClosed(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                EventReporter.trackPage(
                                    EventNameBuilder.create(getAnalyticsName(), "_internal_ad_close")
                                )
                                startCountdown()
                            }

                            // Show errors fall back to the countdown so the dialog still advances.
                            override fun onAdError(adError: ApiError) {
                                startCountdown()
                            }
                        }
                    )
                }

                // A load failure skips the ad entirely and goes to the countdown.
                override fun onAdFailed() {
                    startCountdown()
                }
            },
            scope = lifecycleScope
        )
    }

}
