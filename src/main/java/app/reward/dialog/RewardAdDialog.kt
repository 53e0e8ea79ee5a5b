/*
 * Shows a top-anchored, non-cancelable reward dialog that animates a reward icon in and lets the
 * user claim the reward by watching an ad, either by tapping the receive button or automatically
 * when a seven-second countdown ends. Claiming stops the pulse animation, opens a progress dialog
 * and loads an ad for slot 2001. Once that ad is shown, the progress dialog closes and, after a
 * five-second wait, a second ad is loaded into the same container unless ad blocking is detected.
 * Closing the first ad reports the result and replaces this dialog with the task dialog. A load or
 * show failure re-enables the button so the user can retry.
 */
package app.reward.dialog

import ad.base.AdFlyweight
import ad.base.ShowCallback as AdListener
import ad.base.ArgChecks.checkArgs as validateParams
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.award.viewmodel.ToastUtils
import app.base.ActivityTracker
import app.base.AppConfigManager
import app.databinding.AdDialogBinding
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import app.task.TaskCenter
import app.util.AdRuntime
import app.util.CountdownTimer
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdController
import com.app.mobile.ui.core.showTaskDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import server.task.ServerTaskParams

class RewardAdDialog : BaseViewBindingPage<AdDialogBinding>() {

    /**
     * Created lazily, so the controller is only built the first time showAdDialog runs; every
     * success and failure path of the first ad dismisses it.
     */
    val progressDialog by lazy {
        createAdController()
    }

    /**
     * Held so onReceiveClick can cancel the pulse; it stays null until the icon's scale-in
     * animation ends, and cancelling through the safe call does nothing before then.
     */
    private var pulseAnimator: Animator? = null

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    /**
     * Dim level in the 0 to 1 range used for the window behind the dialog, so 0.9 leaves the
     * background almost fully dark.
     */
    override fun getDimAmount(): Float = 0.9f

    override fun getGravity(): Int = Gravity.TOP

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    /**
     * Runs the entrance animations in a coroutine, fills in the ratio text, wires the button and
     * starts the auto-claim countdown; the countdown and the manual tap share onReceiveClick.
     */
    override fun setupViews() {
        setCancelableOutside(false)
        setCancelable(false)
        lifecycleScope.launch {
            binding.rlContent.setVisible()
            binding.rewardIcon.setAnimation(StringTable.decode("", ""))
            binding.rewardIcon.setImageAssetsFolder(StringTable.decode("", ""))
            binding.rewardIcon.playAnimation()
            // Waits 90 ms after the reward icon starts, so the icon layout appears slightly after
            // the first animation.
            delay(90)
            binding.iconLayout.setVisible()
            // Scales the icon layout from 0.35 up to 1.1, back to 0.9 and settles at 1.0 over 750
            // ms, giving a small overshoot bounce.
            val animator = ValueAnimator.ofFloat(0.35f, 1.1f, 0.9f, 1.0f)
            animator.duration = 750
            animator.addUpdateListener {
                binding.iconLayout.scaleX = it.animatedValue as Float
                binding.iconLayout.scaleY = it.animatedValue as Float
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                // Only after the bounce finishes are the reward view shown and the endless pulse
                // on pulseLayer started, so a tap before this point finds pulseAnimator still
                // null.
                override fun onAnimationEnd(animator: Animator) {
                    binding.rewardView.setVisible()
                    binding.rewardView.playAnimation()
                    pulseAnimator = createPulseAnimator(binding.pulseLayer).also { it.start() }
                }
            })
            animator.start()

            // Fades the overlay, percentage text and background together from transparent to
            // opaque in 150 ms, running alongside the bounce.
            val overlayAnimator = ValueAnimator.ofFloat(0f, 1f)
            overlayAnimator.duration = 150
            overlayAnimator.addUpdateListener {
                binding.overlayView.alpha = it.animatedValue as Float
                binding.goldPercentText.alpha = it.animatedValue as Float
                binding.bgView.alpha = it.animatedValue as Float
            }
            overlayAnimator.start()
        }

        // 已完成数量占总数的比例
        binding.goldPercentText.text = (AppConfigManager.currentDimensions().bottomPadding.toFloat() /
                AppConfigManager.currentDimensions().rightPadding).toString()

        // The countdown's onFinished also reaches this listener through performClick.
        binding.btnReceive.setOnClickListener {
            onReceiveClick(it)
        }

        // 启动自动领取倒计时
        val timeoutSeconds = 7 // 超时时间，7秒
        // Ticks once a second from 7 down; a tick of 0 hides the label, and any other value shows
        // the remaining seconds in the label.
        CountdownTimer.start(timeoutSeconds, lifecycleScope, {
            if (it == 0) {
                binding.countdownText.setGone()
            } else {
                binding.countdownText.text = "${it}秒后自动领取"

            }
        }, onFinished = {
            if (binding.btnReceive.isClickable)
                binding.btnReceive.performClick()
        })

        setCancelableOutside(false)
        setCancelable(false)
    }

    /**
     * Disables the button first, so a later countdown finish or a second tap cannot start another
     * ad while this one is in progress.
     */
    private fun onReceiveClick(it: View) {
        it.isClickable = false
        pulseAnimator?.cancel()
        binding.rewardView.setGone()
        showAdDialog()
    }

    /**
     * Marks the task finished in a coroutine, opens the task dialog on the hosting activity and
     * dismisses this dialog with state loss allowed, so the dismissal also goes through after the
     * activity has saved its state.
     */
    override fun initBinding() {
        lifecycleScope.launch {
            TaskCenter.setTaskFinished(true)
        }

        activity?.showTaskDialog()
        dismissAllowingStateLoss()
    }

    /**
     * 脉冲动画实现
     * 循环缩小放大效果
     */
    private fun createPulseAnimator(vararg buttonViews: View): Animator {
        // The animation goes 1.0 to 0.9; with REVERSE and INFINITE repeats, each 500 ms leg
        // alternates direction, so one full shrink-and-grow cycle takes 1 s until cancel is
        // called.
        val animator = ValueAnimator.ofFloat(1.0f, 0.9f)
        animator.addUpdateListener { onPulseUpdate(buttonViews, it) }
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 500 // 每次缩小放大耗时500毫秒
        return animator
    }

    /**
     * Applies the same scale on both axes to every view passed to createPulseAnimator, so all of
     * them pulse in step.
     */
    private fun onPulseUpdate(buttonViews: Array<out View>, it: ValueAnimator) {
        val animateScale = it.animatedValue as Float
        for (btnView in buttonViews) {
            btnView.scaleX = animateScale
            btnView.scaleY = animateScale
        }
    }

    /**
     * Starts the ad flow: shows the progress dialog, hides the ad container without collapsing its
     * space, and loads slot 2001 within lifecycleScope.
     */
    fun showAdDialog() {
        progressDialog.show(
            requireActivity().supportFragmentManager,
            StringTable.decode("", "")
        )
        binding.adContainer.setInvisible()
        EventReporter.eventMap(StringTable.decode("", ""))
        AdSlotManager.instance.loadAd(2001, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventReporter.eventClick(StringTable.decode("", ""))
                // Requests slot 1022 ahead of time; the same slot is loaded again after the first
                // ad has been shown.
                AdSlotManager.instance.requestAd(1022)
                lifecycleScope.launch {
                    // Waits one second, then shows the ad in adContainer using the tracker's
                    // current activity; if there is no current activity, nothing is shown.
                    delay(1000)
                    ActivityTracker.instance.getCurrentActivity()?.let { activity ->
                        val container: ViewGroup = binding.adContainer
                        adFlyweight.show(activity, container, object : AdListener {

                            override fun onAdClicked() {
                                EventReporter.event(StringTable.decode("", ""))
                            }

                            override fun onAdShown() {
                                markPrivacyAccepted()
                                EventReporter.eventClose(StringTable.decode("", ""))
                                // The ad is visible now, so the loading indicator is removed here
                                // rather than when the ad loads.
                                progressDialog.dismissAllowingStateLoss()

                                lifecycleScope.launch {
                                    AdSlotManager.instance.requestAd(
                                        1040, activity.resources.getDimension(R.dimen.ad_slot_size).toInt()
                                    )
                                    AdSlotManager.instance.requestAd(1020)
                                    // The second ad is loaded only after a five-second wait, and
                                    // only when NetworkUtils.isAdBlocked() returns false.
                                    delay(5000)
                                    if (!NetworkUtils.isAdBlocked()) {
                                        EventReporter.eventMap(StringTable.decode("", ""))
                                        AdSlotManager.instance.loadAd(1022, listener = object :
                                            AdLoadListener {
                                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                                EventReporter.eventClick(StringTable.decode("", ""))
                                                ActivityTracker.instance.getCurrentActivity()?.let { activity ->
                                                    val container2: ViewGroup = binding.adContainer
                                                    // Shown in the same adContainer as the first ad;
                                                    // closing it only validates and reports, without
                                                    // calling initBinding.
                                                    adFlyweight.show(activity, container2, object :
                                                        AdListener {
                                                        override fun onAdClicked() {
                                                        }

                                                        override fun onAdShown() {
                                                            EventReporter.eventClose(StringTable.decode("", ""))
                                                        }

                                                        override fun onAdError(adError: ApiError) {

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
                                                            validateParams(
                                                                "",
                                                                "",
                                                                uuid,
                                                                "",
                                                                "",
                                                                adId,
                                                                "",
                                                                "",
                                                                requestId
                                                            )
                                                            EventReporter.eventBid(StringTable.decode("", ""))
                                                        }
                                                    })
                                                }
                                            }

                                            override fun onAdFailed() {
                                            }
                                        }, scope = lifecycleScope)

                                    }
                                }
                            }

                            // A show error undoes the click lock set in onReceiveClick, letting
                            // the user tap again.
                            override fun onAdError(adError: ApiError) {
                                progressDialog.dismissAllowingStateLoss()
                                ToastUtils.show("", "", AdRuntime)
                                binding.btnReceive.isClickable = true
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
                                // Passes the closed ad's uuid, adId and requestId to the argument
                                // check before reporting.
                                validateParams("", "", uuid, "", "", adId, "", "", requestId)
                                EventReporter.eventBid(StringTable.decode("", ""))
                                // 按累计价格是否超过阈值选择上报事件
                                val record = TaskStatusManager.loadAdRecord()
                                // Adds this ad's price to the stored record's price, with a
                                // missing record counting as 0, and compares the sum against
                                // 3000000. For example, 2000000 plus a stored 1500000 gives
                                // 3500000 and picks the first event, while 2000000 with no record
                                // picks the second.
                                val event = if (price + (record?.price ?: 0) > 3000000L) {
                                    StringTable.decode("", "")
                                } else {
                                    StringTable.decode("", "")
                                }
                                // Sends the chosen event with all closing details of the ad packed
                                // into ServerTaskParams.
                                TaskCenter.adRequestSender.recordTaskPosition(
                                    event,
                                    ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime))
                                // Completes the claim: marks the task finished and swaps this
                                // dialog for the task dialog.
                                initBinding()
                            }
                        })
                    }
                }
            }

            // A load failure gets the same handling as a show error: the progress dialog closes, a
            // toast appears and the button becomes clickable again.
            override fun onAdFailed() {
                progressDialog.dismissAllowingStateLoss()
                ToastUtils.show("", "", AdRuntime)
                binding.btnReceive.isClickable = true
            }
        }, scope = lifecycleScope)
    }

    /**
     * Inflates without attaching to the container, leaving attachment to the dialog's own view
     * handling.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding {
        return AdDialogBinding.inflate(inflater, container, false)
    }
}
