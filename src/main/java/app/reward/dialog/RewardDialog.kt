/*
 * Shows a full-screen reward dialog that plays a sound, reveals the reward amount in timed stages
 * and then offers a claim that runs a chain of ads. setupViews wires the close and claim buttons
 * and starts the reveal: the content fades in, a layer scales in, the amount text is replaced, and
 * then a pulse, a Lottie animation and a six-step countdown begin, with the countdown tapping the
 * claim button itself. Claiming calls showRewardDialog, which shows adDialog, loads slot 2001 and,
 * once that ad is shown, later shows slot 1022 in the same layout. The claim button's isClickable
 * flag is the guard shared by manual taps, the countdown, the close button and the ad failure
 * paths.
 */
package app.reward.dialog

import app.events.EventNameBuilder
import app.sound.SoundPlayer
import ViewBindings2.RewardDialogBinding
import ad.base.ShowCallback as AdCallback
import ad.base.AdFlyweight
import ad.base.ArgChecks as AdTool
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads2.WalletManager
import app.award.viewmodel.ToastUtils
import app.base.ActivityTracker
import app.base.AppConfigManager
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import app.task.TaskCenter
import app.time.TimeTracker
import app.util.AppUtils
import app.util.CountdownTimer
import app.util.ToastHelper
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createAdController
import com.app.mobile.ui.core.showTaskDialog
import server.task.ServerTaskParams
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardDialog : BaseViewBindingPage<RewardDialogBinding>() {

    /**
     * Created on first access and then reused, so the dismiss calls in the ad callbacks act on the
     * same controller that showRewardDialog showed.
     */
    val adDialog by lazy { createAdController() }
    // one pulse: the claim stops the one that was started
    private val pulseAnimator by lazy { createPulseAnimator(binding.pulseImage) }

    override fun setupViews() {
        setCancelableOutside(false)

        isCancelable = false
        // Closing first makes the claim button unclickable, so a countdown that is still running
        // finds it disabled in onFinished and does not claim after the dialog is gone.
        binding.closeButton.setOnClickListener {
            EventReporter.trackError(EventNameBuilder.build(getAnalyticsName(), "_click_close"))
            binding.claimButton.isClickable = false
            closeDismissListener?.invoke()
            TaskCenter.setTaskFinished(true, false)
            dismissAllowingStateLoss()
        }
        // The reward value is taken from rightPadding of the current dimensions. The branch below
        // formats it as a whole number when it is a multiple of 100 and with a fractional part
        // otherwise: for example 300 becomes the text 3, and 350 becomes 3.5.
        val rewardPoints = AppConfigManager.currentDimensions().rightPadding
        if (rewardPoints % 100 == 0) {
            val rewardText = (rewardPoints / 100)
                .toString()
            // Only the length of the text is passed to padding, so this first text depends on how
            // many digits the amount has, not on the digits themselves; the real amount is written
            // when the scale animation ends.
            binding.coinDisplay.text = TaskStatusManager.padding(rewardText.length)
        } else {
            // Float division turns, for example, 350 into 3.5. Its text is split with a separator
            // from StringTable, element 0 and element 1 are each replaced by padding of their own
            // length, and the two results are joined again with a dot.
            val rewardText = (rewardPoints / 100.0f)
                .toString().split(StringTable.decode("", ""))
            val formatUnit = TaskStatusManager.padding(rewardText[0].length)
            val decimalPart = rewardText[1].let { TaskStatusManager.padding(it.length) }
            binding.coinDisplay
                .text = "$formatUnit.$decimalPart"
        }
        // A value of exactly 12800 picks the reward_max_sound clip; every other value plays
        // reward_sound.
        if (rewardPoints == 12800) {
            SoundPlayer
                .play(R.raw.reward_max_sound)
        } else {
            SoundPlayer
                .play(R.raw.reward_sound)
        }
        // Starts the staged reveal. After 500 ms the content is made visible and its alpha goes
        // from 0.2 to 1 over 150 ms. Each later stage is started from the previous animator's
        // onAnimationEnd, so the stages run one after another and never overlap.
        lifecycleScope.launch {
            delay(500)
            binding.contentView.setVisible()
            ValueAnimator.ofFloat(0.2f, 1f)
                .apply {
                    duration = 150
                    addUpdateListener { binding.contentView.alpha = animatedValue as Float }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // 180 ms after the fade ends, the scale layer appears and scales from
                            // 0.75 up to 1.1 and back to 1 over 450 ms at a linear rate, which
                            // gives a short overshoot.
                            lifecycleScope.launch {
                                delay(180)
                                binding.scaleLayer.setVisible()
                                ValueAnimator.ofFloat(0.75f, 1.1f, 1f).apply {
                                    duration = 450
                                    interpolator = LinearInterpolator()
                                    addUpdateListener {
                                        binding.scaleLayer.scaleX = animatedValue as Float
                                        binding.scaleLayer.scaleY = animatedValue as Float
                                    }
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            // The close button is made visible only here, when the
                                            // scale animation has finished.
                                            binding.closeButton.setVisible()

                                            // Replaces the padding text with the real amount,
                                            // rewardPoints divided by columns of the current
                                            // dimensions. When rewardPoints is a multiple of 100
                                            // this is an integer division, so any remainder is
                                            // dropped; otherwise it is a float division.
                                            if (rewardPoints % 100 == 0) {
                                                binding.coinDisplay.text = (rewardPoints / AppConfigManager.currentDimensions().columns).toString()
                                            } else {
                                                binding.coinDisplay
                                                    .text = (rewardPoints / AppConfigManager.currentDimensions().columns.toFloat()).toString()
                                            }
                                            // launchWhenResumed holds this block until the
                                            // lifecycle is at least RESUMED, so the one-second
                                            // pause, the pulse, the Lottie animation and the
                                            // countdown begin only while the dialog is in the
                                            // foreground.
                                            lifecycleScope.launchWhenResumed {
                                                delay(1000)
                                                pulseAnimator.start()
                                                binding.lottieView.setVisible()
                                                binding.lottieView.playAnimation()
                                                // The countdown starts at 6. Its onFinished clicks
                                                // the claim button only if that button is still
                                                // clickable, so a manual claim or a close before the
                                                // end leaves nothing to claim automatically.
                                                binding.countdownText.setVisible()
                                                // Counts down and claims the reward automatically when it reaches zero
                                                CountdownTimer.start(
                                                    6,
                                                    lifecycleScope,
                                                    onTick = {
                                                        if (it == 0) {
                                                            // At zero the label is hidden instead of showing 0s;
                                                            // every other tick shows the seconds that remain.
                                                            binding.countdownText.setGone()
                                                        } else {
                                                            binding.countdownText.text = "${it}s后自动领取"
                                                        }
                                                    },
                                                    onFinished = {
                                                        binding.claimButton.takeIf { it.isClickable }
                                                            ?.performClick()
                                                    }
                                                )
                                            }
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}
                                    })
                                }.start()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }.start()
        }
        // Disabling the button first blocks a second claim and makes the countdown's onFinished
        // skip its click. It is made clickable again only by the two ad failure paths in
        // showRewardDialog.
        binding.claimButton.setOnClickListener {
            it.isClickable = false
            pulseAnimator.cancel()
            binding.lottieView.setGone()
            showRewardDialog()
        }
        setCancelableOutside(false)

        isCancelable = false
    }

    override fun getDimAmount(): Float = 0.9f

    /**
     * 48 is the value of Gravity.TOP, and the -1 used for width and height below is the value of
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getGravity(): Int = 48

    override fun getWidth(): Int = -1

    override fun getHeight(): Int = -1

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    /**
     * Chooses a position tag from the price of the stored ad record. A missing record counts as 0,
     * so only a price above 3000000 selects the first tag; a price of 2500000, or no record,
     * selects the second. The tag is recorded together with TaskStatusManager.adConfig, which
     * onAdClosed in the claim flow sets.
     */
    override fun initBinding() {
        val adRecord = TaskStatusManager.loadAdRecord()
        val tag = if ((adRecord?.price ?: 0) > 3000000) {
            StringTable.decode("", "")
        } else {
            StringTable.decode("", "")
        }
        TaskCenter.adRequestSender.recordTaskPosition(tag, TaskStatusManager.adConfig)
        // Marks the task finished and stamps WalletManager's zero time with the current time in a
        // coroutine. Meanwhile the task dialog is shown on the activity, and this dialog is
        // dismissed 300 ms later.
        lifecycleScope.launch {
            TaskCenter.setTaskFinished(true)
            WalletManager
                .setZeroTime(TimeTracker.currentTime())
        }
        requireActivity().showTaskDialog()
        lifecycleScope.launch {
            delay(300)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding =
        RewardDialogBinding.inflate(inflater, container, false)

    /**
     * Builds a scale pulse from 1 to 1.1 and back that repeats forever, without starting it. In
     * REVERSE mode with 500 ms per pass, one full grow-and-shrink cycle takes one second, and
     * every given view gets the same scale on each frame.
     */
    fun createPulseAnimator(vararg buttonViews: View)
        : Animator =
        ValueAnimator
            .ofFloat(1f, 1.1f)
            .apply {
                addUpdateListener {
                    val scale = it.animatedValue as Float
                    buttonViews.forEach {
                        it.scaleX = scale
                        it.scaleY = scale
                    }
                }
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 500
            }


    /**
     * Loads slot 1040 sized to the screen width minus the ad_container_margin dimension, with 0 as
     * the height. When it loads, the container is shown and the ad is placed in it, but only while
     * the fragment still has an activity; a failed load leaves the container as it was.
     */
    fun loadAd() {
        val slotManager = AdSlotManager.instance
        slotManager.loadAd(1040, AppUtils.getScreenWidth(requireActivity()) - resources.getDimension(R.dimen.ad_container_margin).toInt(), 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                binding.adContainer.setVisible()
                activity?.let { adFlyweight.show(it, binding.adContainer, null) }
            }

            override fun onAdFailed() {}
        }, lifecycleScope)
    }

    /**
     * Shows adDialog over the activity, hides the ad layout 300 ms later and loads slot 2001. Each
     * outcome either leads on to a second ad or undoes the claim by dismissing adDialog and making
     * the claim button clickable again.
     */
    fun showRewardDialog() {
        val dialog = adDialog
        with(dialog) { show(requireActivity().supportFragmentManager, StringTable.decode("", "")) }
        lifecycleScope.launch {
            delay(300)
            binding.adLayout.setInvisible()
        }

        EventReporter.trackView(StringTable.decode("", ""))
        AdSlotManager.instance.loadAd(
            2001,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackClick(StringTable.decode("", ""))

                    // Slot 1022 is requested here, before the later loadAd for the same slot. The
                    // loaded ad is shown one second later on whatever activity ActivityTracker
                    // reports at that moment, and nothing is shown if it reports none.
                    AdSlotManager.instance.requestAd(1022)
                    lifecycleScope.launch {
                        delay(1000)
                        ActivityTracker.instance.getCurrentActivity()
                            ?.let { activity ->
                                adFlyweight.show(
                                    activity,
                                    binding.adLayout,
                                    object : AdCallback {
                                        override fun onAdClicked() {
                                            EventReporter.track(StringTable.decode("", ""))
                                        }

                                        override fun onAdShown() {
                                            // Once the ad is visible, adDialog is dismissed and
                                            // slots 1040 and 1020 are requested. After a
                                            // five-second wait, slot 1022 is loaded into the same
                                            // adLayout unless NetworkUtils.isAdBlocked returns
                                            // true.
                                            adDialog.let { it.dismissAllowingStateLoss() }
                                            markPrivacyAccepted()
                                            EventReporter.trackAdEvent(StringTable.decode("", ""))
                                            lifecycleScope.launch {
                                                AdSlotManager.instance.requestAd(1040, activity.resources.getDimension(R.dimen.ad_preload_margin).toInt())
                                                AdSlotManager.instance.requestAd(1020)
                                                delay(5000)
                                                if (NetworkUtils.isAdBlocked()) return@launch
                                                EventReporter.trackView(StringTable.decode("", ""))
                                                AdSlotManager.instance.loadAd(
                                                    1022,
                                                    listener = object : AdLoadListener {
                                                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                                            EventReporter.trackClick(StringTable.decode("", ""))
                                                            // The second ad is shown on the activity that is
                                                            // current when it loads, and closing it requests
                                                            // slot 1020 again.
                                                            ActivityTracker.instance.getCurrentActivity()?.let {
                                                                adFlyweight.show(
                                                                    it, binding.adLayout,
                                                                    object : AdCallback {
                                                                        override fun onAdClicked() {
                                                                            EventReporter.trackAdEvent(StringTable.decode("", ""))
                                                                        }

                                                                        override fun onAdShown() {
                                                                            EventReporter.trackAdEvent(StringTable.decode("", ""))
                                                                        }

                                                                        override fun onAdError(adError: ApiError) {}

                                                                        override fun onAdClosed(
                                                                            uuid: String,
                                                                            slotId: Int,
                                                                            platformId: Int,
                                                                            adId: String,
                                                                            price: Long,
                                                                            adActivityTime: Long,
                                                                            requestId: String
                                                                        ) {
                                                                            AdTool.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                                                            EventReporter.trackPage(StringTable.decode("", ""))

                                                                            AdSlotManager.instance.requestAd(1020)
                                                                        }
                                                                    }
                                                                )
                                                            }
                                                        }

                                                        override fun onAdFailed() {}
                                                    },
                                                    scope = lifecycleScope
                                                )
                                            }
                                        }

                                        // An error while showing the ad undoes the claim: adDialog
                                        // is dismissed, a toast is shown and the claim button
                                        // becomes clickable so the user can try again.
                                        override fun onAdError(adError: ApiError) {

                                            adDialog.let { it.dismissAllowingStateLoss() }
                                            ToastUtils.show("", "", ToastHelper)
                                            binding.claimButton.isClickable = true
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
                                            AdTool.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                            EventReporter.trackPage(StringTable.decode("", ""))

                                            // Closing the first ad stores its uuid, slot,
                                            // platform, ad id, price and activity time as
                                            // TaskStatusManager.adConfig, the value that
                                            // initBinding passes to recordTaskPosition.
                                            TaskStatusManager
                                                .adConfig = ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
                                        }
                                    }
                                )
                            }
                    }
                }

                // A failed load of slot 2001 takes the same undo path as an error while showing
                // the ad.
                override fun onAdFailed() {
                    adDialog.let { it.dismissAllowingStateLoss() }
                    ToastUtils.show("", "", ToastHelper)
                    binding.claimButton.isClickable = true
                }
            },
            scope = lifecycleScope,
        )
    }
}
