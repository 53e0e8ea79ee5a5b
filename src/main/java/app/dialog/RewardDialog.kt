/*
 * Shows a full-screen reward dialog for one task position, where the player claims coins by
 * watching ads. Tapping the claim button loads the slot 2000 ad. When that ad closes, its data is
 * recorded against the task position. A TaskCompletedMessage for the same position then credits
 * coins, either directly or after a further ad closes. Throughout, a focus poller compares window
 * focus with the shared dialogShown flag and pauses or resumes coinTimer. Task progress is
 * re-collected from the withdraw DAO on start and after each completion message.
 */
package app.dialog

import ad.base.ShowCallback as AdEventListener
import ad.base.ArgChecks as AdArgs
import app.events.EventNames
import logging.Logging
import ad.base.AdFlyweight
import ad.base.ArgChecks as ArgChecker
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.events.EventNameBuilder
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads2.WithdrawDatabaseHolder
import app.error.ApiError
import app.events.EventReporter
import app.task.TaskCenter
import app.task.reward.NoviceTaskCompletedMessage
import app.task.reward.TaskCompletedMessage
import app.util.AppContext
import toast.ToastStyle as AppToast
import app.util.ViewUtils as UiUtils
import com.app.mobile.ui.core.R
import databinding.RewardBinding
import eventbus.ServiceLocator as AppScopeProvider
import eventbus.EventBus
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.LogHolder
import server.task.AdRecord
import strings.StringDecoder
import app.util.ToastHelper

/**
 * The dialog is its own load listener and show callback for the claim ad, while inner classes
 * handle the follow-up and overlap ads.
 */
class RewardDialog : BaseBindingDialog<RewardBinding>(), AdLoadListener, AdEventListener {

    companion object {
        /**
         * The position and novice flag go into the arguments Bundle, and the lazy properties below
         * read them back under the same decoded keys.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false): RewardDialog {
            return RewardDialog().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), taskPosition)
                    putBoolean(StringDecoder.decode("", ""), novice)
                }
            }
        }
    }

    /**
     * It is lazy so the arguments are read only after newInstance has set them; if the arguments
     * or the key are missing, a decoded default string is used.
     */
    val taskPosition by lazy {
        arguments?.getString(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
    }
    val isNovice by lazy { arguments?.getBoolean(StringDecoder.decode("", "")) ?: false }

    /**
     * While this is null, a matching TaskCompletedMessage credits coins at once instead of first
     * showing an ad.
     */
    var adPosition: Int? = null

    /**
     * The timer is built on first use, which is the first focus change, and is paused and resumed
     * only from onFocusChanged.
     */
    val coinTimer by lazy {
        Interval(4L, 1L, TimeUnit.SECONDS).apply {
            subscribe(CountdownTickListener(this@RewardDialog))
                .finish(CountdownFinishListener(this@RewardDialog))
        }
    }
    var firstResume = true
    /**
     * Every event name built in this class starts with this prefix, for example the prefix plus
     * "_click" for the claim tap.
     */
    override fun getAnalyticsName(): String =
        StringDecoder.decode(if (isNovice) "" else "", "")
    override fun getDimAmount(): Float = 0.9f
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * The poller also uses this as its last-seen focus state; setupViews sets it to true, so a
     * first poll that finds the window unfocused pauses the timer.
     */
    var dialogShown = false

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardBinding {
        return RewardBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        dialogShown = true
        dialog?.window?.setType(99)
        observeRewardFlow()

        // Once resumed, the overlay fades from 0.1 to full alpha over 300 ms, and its end listener
        // then runs scaleSequence.
        lifecycleScope.launchWhenResumed {
            UiUtils.setVisible(binding.overlay)
            ValueAnimator.ofFloat(0.1f, 1f).apply {
                duration = 300
                addUpdateListener {
                    binding.overlay.alpha = animatedValue as Float
                }
                addListener(OverlayAnimationEndListener())
                start()
            }
        }

        // Slot 2000 is requested ahead of time so the claim tap can load it.
        AdSlotManager.instance.requestAd(2000)

        // Both outside touches and back presses are blocked, so only the close button dismisses
        // the dialog.
        setCancelableOutside(false)
        this.isCancelable = false
        binding.claimButton.setOnClickListener {
            // Disabling the button stops a second tap from starting another loadAd while the first
            // is pending.
            it.isClickable = false
            notifyActivityTertiary()

            EventReporter.trackClickDefault(EventNameBuilder.build(getAnalyticsName(), "_click"))
            EventReporter.trackTriggerDefault(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_trigger"))
            AdSlotManager.instance.loadAd(
                2000,
                listener = this,
                scope = lifecycleScope
            )
        }
        binding.closeButton.setOnClickListener {
            EventReporter.trackClickDefault(EventNameBuilder.build(getAnalyticsName(), "_close"))
            UiUtils.setGone(binding.closeButton)
            // NoviceState is posted with zero delay before dismissing, so observers learn of the
            // close while the dialog is still attached.
            AppScopeProvider.getViewModel(EventBus::class.java)
                .postEvent(NoviceState::class.java.name, NoviceState(isNovice), 0L)
            dismissAllowingStateLoss()
        }

        AppScopeProvider.getViewModel(EventBus::class.java).observeEvent(
            this,
            NoviceTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: NoviceTaskCompletedMessage ->
            lifecycleScope.launch {
                // After a novice task completes, progress collection is started again after 5
                // seconds.
                delay(5000)
                observeRewardFlow()
            }
        }
        AppScopeProvider.getViewModel(EventBus::class.java).observeEvent(
            this,
            TaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { progress: TaskCompletedMessage ->
            lifecycleScope.launch {
                // Progress is refreshed for every completion message, whatever its task position.
                observeRewardFlow()
            }
            if (progress.taskPosition == taskPosition) {
                adPosition?.let { pos ->
                    if (AdSlotManager.instance.checkAdReady(pos, 0, 0)) {
                        AdSlotManager.instance.loadAd(
                            pos,
                            listener = AdLoadedCallback(progress),
                            scope = lifecycleScope
                        )
                        return@observeEvent
                    }
                }
                reportCoins(progress.taskReward)
            }
        }

        lifecycleScope.launch {
            // The poller restarts each time the lifecycle reaches CREATED and is cancelled when it
            // falls below it.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                WindowFocusPoller().poll()
            }

        }
    }

    /**
     * Scales every given view from 1.0 to 1.1 and back every 500 ms without end; the caller must
     * start and cancel the animator.
     */
    fun createPulseAnimator(vararg buttonViews: View): Animator {
        return ValueAnimator.ofFloat(1.0f, 1.1f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                buttonViews.forEach { btn ->
                    btn.scaleX = scale
                    btn.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    fun reportCoins(coinNum: Int) {
        // Crediting waits until the dialog is resumed, for example after a full-screen ad activity
        // returns.
        lifecycleScope.launchWhenResumed {
            obtainCoins(coinNum)
            notifyActivityPrimary()
        }
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // Success and failure both call a notifyActivity method, so the host is told either way.
        notifyActivityPrimary()
        EventReporter.trackLoadDefault(
            EventNameBuilder.build(getAnalyticsName(), "_reward_ad_load_success")
        )
        // The ad is shown in container with this dialog as its show callback, which drives
        // onAdShown and onAdClosed below.
        activity?.let { host ->
            adFlyweight.show(
                host, binding.container,
                this
            )
        }

        // Slot 1020 is requested here because onAdShown later loads it as the overlap ad.
        AdSlotManager.instance
            .requestAd(1020)
    }

    override fun onAdFailed() {
        toast.ToastUtils.show(StringDecoder.decode("", ""))
        notifyActivityPrimary()
    }

    override fun onAdClicked() {}

    override fun onAdShown() {
        EventReporter.trackShowDefault(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_show"))
        // Slot 1041 is requested at the banner width in pixels, with 0 as the second size.
        AdSlotManager.instance.requestAd(
            1041,
            AppContext.context!!.resources.getDimension(R.dimen.banner_ad_width).toInt(),
            0
        )

        // Five seconds after the reward ad shows, the overlap ad is loaded, but only when
        // NetworkUtils reports ads are not blocked.
        lifecycleScope.launch {
            delay(5000)
            if (NetworkUtils.isAdBlocked().not()) {
                EventReporter.trackTriggerDefault(EventNameBuilder.build(getAnalyticsName(), "_overlap_ad_trigger"))
                AdSlotManager.instance.loadAd(
                    1020,
                    listener = OverlapAdListener(this@RewardDialog),
                    scope = lifecycleScope
                )
            }
        }
    }

    override fun onAdError(adError: ApiError) {
        ToastHelper.showToast("", "", AppToast)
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
            ArgChecker.checkArgs(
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

        // requestId goes only to checkArgs, while the other close values are stored in the
        // AdRecord for this task position.
        EventReporter.trackPageDefault(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_close"))
        showHintTextIn(StringDecoder.decode("", ""))
        TaskCenter.recordTaskPosition(
            taskPosition, AdRecord(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    /**
     * The timer runs only while the dialog window has focus, so it stops while an ad or another
     * window covers it.
     */
    fun onFocusChanged(focused: Boolean) {
        if (focused) {
            LogHolder.log2.log(StringDecoder.decode("", ""))
            coinTimer.resume()
        } else {
            LogHolder.log2.log(StringDecoder.decode("", ""))
            coinTimer.pause()
        }
    }

    /**
     * Loads slot 1041 at banner width into adContainer and shows it without a show callback; a
     * failed load does nothing.
     */
    fun loadRewardAd() {
        AdSlotManager.instance
            .loadAd(
                1041,
                resources.getDimension(R.dimen.banner_ad_width).toInt(),
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        activity?.let { host ->
                            adFlyweight.show(
                                host,
                                binding.adContainer, null
                            )
                        }
                    }

                    override fun onAdFailed() {
                    }
                },

                lifecycleScope
            )
    }

    fun observeRewardFlow() {
        // Each call starts a separate collector in lifecycleScope, and each collector lasts until
        // the scope ends.
        lifecycleScope.launch {
            WithdrawDatabaseHolder.getDao().observeAll().collect(
                ProgressCollector(this@RewardDialog)
            )
        }
    }

    inner class OverlayAnimationEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            scaleSequence()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Waits 100 ms before starting progress collection again.
     */
    inner class DelayedRefreshTask {
        suspend fun refresh() {
            delay(100)
            this@RewardDialog.observeRewardFlow()
        }
    }

    /**
     * Of this ad's events, only the close matters: it credits the reward carried by the completion
     * message it was created with.
     */
    inner class AdCompletionListener(private val taskCompletedMessage: TaskCompletedMessage) :
        AdEventListener {
        override fun onAdClicked() {
        }

        override fun onAdShown() {
        }

        override fun onAdError(error: ApiError) {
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
            AdArgs.checkArgs(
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
            reportCoins(taskCompletedMessage.taskReward)
        }
    }

    inner class AdLoadedCallback(private val taskCompletedMessage: TaskCompletedMessage) :
        AdLoadListener {
        /**
         * The ad is shown in binding.layout only once resumed, and its close later credits coins
         * through AdCompletionListener.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            lifecycleScope.launchWhenResumed {
                activity?.let {
                    adFlyweight.show(it, binding.layout, AdCompletionListener(taskCompletedMessage))
                }
            }
        }

        override fun onAdFailed() {

        }
    }

    inner class WindowFocusPoller {
        // Checks the layout's window focus every 333 ms and reports each change.
        suspend fun poll() {
            delay(333)
            while (true) {
                val currentWindowFocus: Boolean = binding.layout.hasWindowFocus()
                Logging.LogHolder.log("currentWindowFocus：" + currentWindowFocus + ", windowFocus:" + dialogShown)
                // Example: dialogShown is true and the first poll finds no focus, so the timer
                // pauses and the flag becomes false; a later poll that finds focus resumes it.
                if (dialogShown != currentWindowFocus) {
                    if (currentWindowFocus) {
                        onFocusChanged(true)
                    } else {
                        onFocusChanged(false)
                    }
                    dialogShown = currentWindowFocus
                }
                delay(333)
            }
        }
    }

    /**
     * Tracks the overlap ad's show and close events and grants no coins.
     */
    inner class OverlayAdEventListener : AdEventListener {
        override fun onAdClicked() {}

        override fun onAdShown() {
            EventReporter.trackShow(
                EventNames.build(
                    getAnalyticsName(),
                    "_overlap_ad_show"
                )
            )
        }

        override fun onAdError(error: ApiError) {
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
            AdArgs.checkArgs(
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
            EventReporter.trackPage(
                EventNames.build(
                    getAnalyticsName(),
                    "_overlap_ad_close"
                )
            )
        }
    }
}
