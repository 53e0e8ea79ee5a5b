/*
 * Runs a full-screen, non-cancelable reward dialog that animates a coin amount in, then loads and
 * shows reward ads when the confirm button is tapped. setupViews fades the content in, and
 * AnimEndJobLauncher then scales the loading view, writes the reward text and starts the pulse.
 * showRewardDialog picks a loading path by channel, either racing two slots by price or loading
 * one slot through RewardTriggerListener. RewardAdListener then dismisses the shared
 * loadingDialog, may load an overlap ad after a pause, and stores each closed ad as an AdRecord in
 * TaskStatusManager.adConfig, which initBinding later passes to recordTaskPosition. Load failures
 * dismiss the loading dialog and make the confirm button clickable again.
 */
package app.reward.dialog

import app.sound.SoundPlayer
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.availability.AdAvailability
import app.ads.AdSuppressionCheck
import app.base.AppConfigManager
import app.dialog.NetworkUtils
import app.events.EventReporter
import app.task.TaskCenter
import app.util.ViewUtils as UiUtils
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getChannel
import com.app.mobile.ui.core.showTaskDialog
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import ad.base.AdFlyweight
import ad.base.ShowCallback as AdInteractionListener
import ad.base.ArgChecks as AdTracker
import ads.loader.AdLoadListener as AdLoadListener2
import ads.loader.AdSlotManager as AdManager2
import ads.loader.AdSlotManager
import android.view.animation.LinearInterpolator
import app.ads2.WalletManager
import app.base.ActivityTracker
import app.error.ApiError as AdError
import app.events.EventNames
import app.time.TimeTracker
import app.util.ViewUtils as ViewHelper
import com.app.mobile.ui.core.getAdPageTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import server.task.AdRecord
import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import ad.base.ShowCallback as AdShowListener
import ad.base.ArgChecks.checkArgs
import ads.loader.AdLoadListener
import app.events.EventNameBuilder
import app.award.viewmodel.ToastUtils
import app.error.ApiError
import app.util.ToastHelper
import app.util2.StringTable
import com.app.mobile.ui.core.getEventPrefix
import com.app.mobile.ui.core.createAdController

class RewardDialogFragment : BaseViewBindingPage<ViewBindings2.RewardDialogBinding2>() {

    /**
     * Built on first access and shared by showRewardDialog, which shows it, and by the listeners,
     * which dismiss it once an ad shows or fails.
     */
    val loadingDialog by lazy { createAdController() }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun getDimAmount(): Float {
        return 0.9f
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, as is the height below.
     */
    override fun getWidth(): Int {
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBindings2.RewardDialogBinding2 {
        return ViewBindings2.RewardDialogBinding2.inflate(inflater, container, false)
    }

    override fun setupViews() {
        setCancelableOutside(false)
        setCancelable(false)
        // rightPadding is used as the coin amount in hundredths, and it is also handed to
        // AnimEndJobLauncher for the reward text.
        val point = AppConfigManager.currentDimensions().rightPadding
        // A whole amount pads only the integer digits, so 500 gives 5, one digit, and padding(1).
        if (point % 100 == 0) {
            val count = (point / 100).toString().length
            binding.coinDisplay.text = TaskStatusManager.padding(count)
        } else {
            val value = point / 100f
            // Indexes s[1], so the float text must split into at least two parts by the decoded
            // separator; the lengths of the parts before and after it size the two padded halves.
            val s = value.toString().split(StringTable.Decoder.decode("", ""))
            binding.coinDisplay.text = TaskStatusManager.padding(s[0].length) + "." + TaskStatusManager.padding(s[1].length)
        }
        if (point == 12800) {
            SoundPlayer.play(R.raw.Aooo806o0oA)
        } else {
            SoundPlayer.play(R.raw.AoooA0oo821)
        }
        // After 500 ms the content fades from 0.2 to 1 alpha over 150 ms, and AnimEndJobLauncher
        // continues the sequence when the fade ends.
        lifecycleScope.launch {
            delay(500L)
            UiUtils.setVisible(binding.contentView)
            val value = ValueAnimator.ofFloat(0.2f, 1f)
            value.duration = 150L
            value.addUpdateListener {
                binding.contentView.alpha = value.animatedValue as Float
            }
            value.addListener(AnimEndJobLauncher(this@RewardDialogFragment, point))
            value.start()
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick(it)
        }
        setCancelableOutside(false)
        setCancelable(false)
    }

    /**
     * The confirm button disables itself, so repeated taps cannot start a second ad load; the
     * failure callbacks make it clickable again.
     */
    private fun onConfirmClick(view: View) {
        view.isClickable = false
        startPulse(binding.pulseIcon).cancel()
        UiUtils.setGone(binding.cancelButton)
        showRewardDialog()
    }

    override fun initBinding() {
        // Reads the AdRecord that an onAdClosed callback stored, and a missing record counts as
        // price 0.
        val adRecord = TaskStatusManager.loadAdRecord()
        val s = if ((adRecord?.price ?: 0) > 3000000) {
            StringTable.Decoder.decode("", "")
        } else {
            StringTable.Decoder.decode("", "")
        }
        TaskCenter.adRequestSender.recordTaskPosition(s, TaskStatusManager.adConfig)
        // cacheClearJob is not suspending, so this coroutine runs it once and then ends.
        lifecycleScope.launch { cacheClearJob() }
        activity?.let {
            it.showTaskDialog()
        }
        // The dialog shows the task dialog first and closes itself 300 ms later, with state loss
        // allowed.
        lifecycleScope.launch {
            delay(300L)
            dismissAllowingStateLoss()
        }
    }

    override fun getAnalyticsName(): String {
        return (getChannel() + "_reward_dialog")
    }

    /**
     * The loading dialog shows at once, and the root layout becomes invisible after 300 ms while
     * keeping its space. The channel then selects one of four ad paths.
     */
    fun showRewardDialog() {
        loadingDialog.show(requireActivity().supportFragmentManager, StringTable.Decoder.decode("", ""))
        lifecycleScope.launch {
            delay(300L)
            UiUtils.setInvisible(binding.rootLayout)
        }
        if (getChannel() == StringTable.Decoder.decode("", "")) {
        EventReporter.trackViewDefault(StringTable.Decoder.decode("", ""))
        // Both ads load in parallel; the higher-priced one is shown unless neither reaches the threshold
        lifecycleScope.launch {
            // Both async blocks are children of the same launched coroutine, so both loads are in
            // flight before the first await.
            val rewardAdDeferred = async {
                requestRewardAd()
            }
            val noviceAdDeferred = async {
                requestNoviceAd()
            }
            val rewardAd = rewardAdDeferred.await()
            // A null or non-BaseAd result gets price -1, which is below any non-negative
            // threshold.
            val rewardPrice = if (rewardAd is ad.base.BaseAd) {
                rewardAd.getPrice()
            } else {
                -1
            }
            val noviceAd = noviceAdDeferred.await()
            val novicePrice = if (noviceAd is ad.base.BaseAd) {
                noviceAd.getPrice()
            } else {
                -1
            }
            val appConfig = AppConfigManager.loadConfig()
            // With no config the count is 300, so the threshold is 10000 * 300 = 3,000,000.
            val threshold = 10000 * (appConfig?.count ?: 300)
            // requestAd(1021) is issued only when ads are available, not suppressed and not
            // blocked, and it does not affect which ad is shown below.
            if (AdAvailability.isAvailable()) {
                if (!AdSuppressionCheck.isSuppressed()) {
                    if (!NetworkUtils.isAdBlocked()) {
                        AdSlotManager.instance.requestAd(1021)
                    }
                }
            }
            // When both prices are under the threshold, the two loaded ads are discarded and
            // triggerRewardAd loads slot 2005 with 1026 as its second slot.
            if (rewardPrice < threshold && novicePrice < threshold) {
                triggerRewardAd(2005,1026)
            } else {
                // Ties go to the novice ad: with reward 2,500,000 and novice 3,200,000, statusCode
                // becomes 2005 and the novice ad is shown.
                var loaded =if (rewardPrice > novicePrice) {
                    TaskStatusManager.statusCode = 1026
                    rewardAd
                } else {
                    TaskStatusManager.statusCode = 2005
                    noviceAd
                }
                activity?.let {
                    EventReporter.trackClickDefault(StringTable.Decoder.decode("", ""))
                    // The winning ad is shown over rootLayout, and its listener carries slot 1022
                    // for the follow-up overlap ad.
                    loaded?.show(it, binding.rootLayout,
                        RewardAdListener(this@RewardDialogFragment, it, 1022)
                    )
                }
            }
        }
        }
        else if (getChannel() == StringTable.Decoder.decode("", "")) {
            triggerRewardAd(2006)
        } else if (getChannel() == StringTable.Decoder.decode("", "")) {
            showAdWithFallback()
        } else {
            triggerRewardAd()
        }
    }

    /**
     * Returns an animator that is not started, so callers must call start. Once started, it scales
     * every view between 1 and 1.1 every 500 ms, reversing forever.
     */
    fun startPulse(vararg aniView: View): Animator {
        val value = ValueAnimator.ofFloat(1f, 1.1f)
        value.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            aniView.forEach { v ->
                v.scaleX = value
                v.scaleY = value
            }
        }
        value.repeatMode = ValueAnimator.REVERSE
        value.repeatCount = ValueAnimator.INFINITE
        value.duration = 500L
        return value
    }

    /**
     * Bridges the callback load into a suspend call. The coroutine stays suspended until the
     * listener resumes it with the ad or null, and a second resume would throw
     * IllegalStateException.
     */
    private suspend fun requestRewardAd(): AdFlyweight? {
        return suspendCoroutine {
            AdSlotManager.instance.loadAd( 
                1026,
                listener = AdLoadResumeCallback(it)
            )
        }
    }

    private suspend fun requestNoviceAd(): AdFlyweight? {
        return suspendCoroutine {
            AdSlotManager.instance.loadAd( 
                2005,
                listener = AdLoadFallbackCallback(it)
            )
        }
    }

    /**
     * Loads fallbackSlot first and hands primarySlot to RewardAdLoadListener. This is the reverse
     * order of triggerRewardAd.
     */
    fun showAdWithFallback(fallbackSlot: Int = 1022, primarySlot: Int = 2001) {
        EventReporter.trackViewDefault((getChannel() + "_reward_ad_trigger"))
        AdSlotManager.instance.loadAd(
            fallbackSlot, listener = RewardAdLoadListener(
                primarySlot,
                this
            ), scope = lifecycleScope
        )
    }

    /**
     * Loads primarySlot, and on success RewardTriggerListener requests backupSlot and reuses it
     * for the overlap load. For example, triggerRewardAd(2006) loads 2006, requests 1022, and
     * later loads an overlap ad from 1022.
     */
    fun triggerRewardAd(primarySlot: Int = 2001, backupSlot: Int = 1022) {
        EventReporter.trackViewDefault((getChannel() + "_reward_ad_trigger"))
        AdSlotManager.instance.loadAd(
            primarySlot, listener = RewardTriggerListener(
                backupSlot,
                this
            ), scope = lifecycleScope
        )
    }



    /**
     * slot is the second slot from triggerRewardAd, not the one that was just loaded.
     */
    class RewardTriggerListener(val slot: Int, val fragment: RewardDialogFragment) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.trackClick(EventNameBuilder.build(getEventPrefix(), "_reward_ad_load_success"))
            AdManager2.instance.requestAd(slot)
            // The ad is shown 1 s after loading in the activity that is current then, inside
            // constraintLayout, and nothing is shown if no activity is tracked.
            fragment.lifecycleScope.launch {
                delay(1000)
                val activity = ActivityTracker.instance.getCurrentActivity()
                if (activity != null) {
                    val container: ConstraintLayout = fragment.binding.constraintLayout
                    adFlyweight.show(activity, container, RewardAdListener(fragment, activity, slot))
                }
            }
        }

        /**
         * This failure path and onAdError both reset the UI the same way, so the user can tap
         * confirm again.
         */
        override fun onAdFailed() {
            fragment.loadingDialog.dismissAllowingStateLoss()
            ToastUtils.show("", "", ToastHelper)
            fragment.binding.confirmButton.setClickable(true)
        }
    }

    class RewardAdListener(val fragment: RewardDialogFragment, val activity: Activity, val slot: Int) : AdShowListener {

        override fun onAdClicked() {
            EventReporter.trackDefault(EventNameBuilder.build(getEventPrefix(), "_reward_ad_click"))
        }

        /**
         * The loading dialog is dismissed only once an ad is actually on screen.
         */
        override fun onAdShown() {
            fragment.loadingDialog.dismissAllowingStateLoss()
            fragment.markPrivacyAccepted()
            EventReporter.trackShow(EventNameBuilder.build(getEventPrefix(), "_reward_ad_show"))
            fragment.lifecycleScope.launch {
                // The dimension resource is converted to pixels and truncated to Int before it is
                // passed to requestAd(1040).
                AdManager2.instance.requestAd(1040, activity.resources.getDimension(R.dimen.preload_ad_size).toInt())
                // When the event prefix matches the looked-up value, the overlap ad is skipped and
                // only the 1040 request is made.
                if (getEventPrefix() == StringTable.lookup("", "")) {
                    return@launch
                }
                // Follow-up overlap ad after a short pause
                delay(5000)
                // The coroutine belongs to the fragment's lifecycleScope, so the overlap load
                // never happens if the scope is cancelled during the 5 s delay.
                if (!NetworkUtils.isAdBlocked()) {
                    EventReporter.trackEvent(EventNameBuilder.build(getEventPrefix(), "_overlap_ad_trigger"))
                    AdManager2.instance.loadAd(
                        slot,
                        listener = OverlapAdLoadCallback(fragment),
                        scope = fragment.lifecycleScope
                    )
                }
            }
        }

        override fun onAdError(error: ApiError) {
            fragment.loadingDialog.dismissAllowingStateLoss()
            ToastUtils.show("", "", ToastHelper)
            fragment.binding.confirmButton.setClickable(true)
        }

        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.trackPage(EventNameBuilder.build(getEventPrefix(), "_reward_ad_close"))
            // The latest closed reward ad replaces any earlier record, and requestId goes only to
            // checkArgs, not into the AdRecord.
            TaskStatusManager.adConfig = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        }
    }
}

/**
 * Saves the task center state and hands the tracked ad record to the wallet manager.
 */
fun cacheClearJob() {
    // Sets the task-finished flag to false, then passes the current time from TimeTracker to
    // WalletManager.setZeroTime.
    TaskCenter.setTaskFinished(false)
    TimeTracker.currentTime().apply { WalletManager.setZeroTime(this) }
}

// ── View interaction: animation listener ──────────────────────────────────────

class AnimEndJobLauncher(private val fragment: RewardDialogFragment, private val noviceReward: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * Runs 180 ms after the fade ends: the loading view pops from 0.75 up to 1.1 and settles at
     * 1.0 over 450 ms at a linear rate.
     */
    override fun onAnimationEnd(animation: Animator) {
        fragment.lifecycleScope.launch {
            delay(180)
            ViewHelper.setVisible(fragment.binding.loadingView)
            ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
                duration = 450L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    fragment.binding.loadingView.scaleX = it.animatedValue as Float
                    fragment.binding.loadingView.scaleY = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Whole multiples of 100 are shown without a fractional part
                        if (noviceReward % 100 == 0) {
                            // Integer division truncates if columns does not divide evenly, and a
                            // columns value of 0 throws ArithmeticException here but gives
                            // Infinity in the float branch. For example, 1250 with columns 100
                            // gives 12.5 below.
                            fragment.binding.rewardText.setText((noviceReward / AppConfigManager.currentDimensions().columns).toString())
                        } else {
                            fragment.binding.rewardText.setText((noviceReward.toFloat() / AppConfigManager.currentDimensions().columns).toString())
                        }
                        // The pulse starts only while the fragment is at least resumed, and it
                        // loops until cancelled.
                        fragment.lifecycleScope.launchWhenResumed { fragment.startPulse(fragment.binding.pulseIcon).start() }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }
}

// ── Ad load callbacks ─────────────────────────────────────────────────────────

class AdLoadFallbackCallback(private val continuation: Continuation<AdFlyweight?>) : AdLoadListener2 {
    /**
     * Both callbacks resume the same continuation, with the ad or with null on failure, so a load
     * must report exactly once.
     */
    override fun onAdLoaded(adInstance: AdFlyweight) = continuation.resume(adInstance)
    override fun onAdFailed() = continuation.resume(null)
}

class AdLoadResumeCallback(private val continuation: Continuation<AdFlyweight?>) : AdLoadListener2 {
    override fun onAdLoaded(adInstance: AdFlyweight) = continuation.resume(adInstance)
    override fun onAdFailed() = continuation.resume(null)
}

// ── Overlapping ad: load and interaction callbacks ────────────────────────────

class OverlapAdLoadCallback(private val fragment: RewardDialogFragment) : AdLoadListener2 {
    /**
     * Requests slot 1020 and then shows the loaded overlap ad in adContainer, but only if an
     * activity is currently tracked.
     */
    override fun onAdLoaded(adInstance: AdFlyweight) {
        AdManager2.instance.requestAd(1020)
        EventReporter.logLoadEvent(EventNames.build(getAdPageTag(), "_overlap_ad_load_success"))
        val activity = ActivityTracker.instance.getCurrentActivity()
        if (activity != null) {
            val layout = fragment.binding.adContainer
            adInstance.show(activity, layout, OverlapAdInteractionListener())
        }
    }

    /**
     * A failed overlap load is dropped with no UI reset, because the reward ad is already on
     * screen by then.
     */
    override fun onAdFailed() {}
}

class OverlapAdInteractionListener : AdInteractionListener {
    override fun onAdClicked() {
        EventReporter.logEvent(EventNames.build(getAdPageTag(), "_overlap_ad_click"))
    }

    override fun onAdShown() {
        EventReporter.logEvent(EventNames.build(getAdPageTag(), "_overlap_ad_show"))
    }

    /**
     * Overlap ad errors are ignored and change no state.
     */
    override fun onAdError(adError: AdError) {}

    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // Closing an overlap ad also overwrites TaskStatusManager.adConfig, so whichever ad closes
        // last, reward or overlap, supplies the record that initBinding reads.
        AdTracker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.logCloseEvent(EventNames.build(getAdPageTag(), "_overlap_ad_close"))
        // Remember the closed ad for later use
        TaskStatusManager.adConfig = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
    }
}
