/*
 * Shows a rewarded-ad prompt dialog with a countdown, a daily progress bar and a hint text, and
 * plays a short entry animation when it opens. When the user taps the icon, or when the countdown
 * ends, a reward ad is loaded. The dialog itself receives the load and show callbacks. Closing the
 * ad records the task position with the ad's details. When a matching TaskCompletedMessage
 * arrives, the coin dialog is opened, either directly or after one more ad. A coroutine polls
 * window focus about every 333 ms and pauses or resumes the countdown through onWindowFocus.
 */
package app.dialog

import animations.createBounceAnimator
import animations.createDialogEnterAnimator
import animations.createHandWaveAnimator
import ad.base.ShowCallback as AdEventListener
import ad.base.AdFlyweight
import ad.base.ArgChecks as ArgChecker
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.events.EventReporter
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.timer.Interval
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.mobile.ui.core.R
import databinding.RewardDialogBinding
import eventbus.EventBus
import app.events.EventNameBuilder
import toast.ToastUtils
import logging.Logging
import strings.StringTable
import app.task.TaskCenter
import server.task.ServerTaskParams
import app.task.reward.NoviceTaskCompletedMessage
import app.task.reward.TaskCompletedMessage
import app.util.AppContext
import app.util.ToastHelper
import app.util.ViewUtils
import app.ads2.WalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import ad.base.ShowCallback as AdShowListener
import ad.base.ArgChecks.checkArgs
import android.animation.Animator
import android.animation.AnimatorSet
import android.text.Spannable
import android.view.View
import app.ads2.CoinManager
import app.effects.ColorSpan
import Logging.LogHolder
import app.ads.DialogUtil
import com.app.mobile.ui.core.createTaskPage

/**
 * Acts as the load and show listener for the reward ad itself, so the loadAd calls that pass
 * `this` end in the overrides below.
 */
class RewardAdDialog3 : BaseBindingDialog<RewardDialogBinding>(), AdLoadListener,
    AdEventListener {

    companion object {
        /**
         * Stores the task position and novice flag in the fragment arguments, so they survive
         * recreation and are read back lazily by taskPosition and novice.
         */
        fun newInstance(taskPosition: String, novice: Boolean = false) = RewardAdDialog3().apply {
            arguments = Bundle().apply {
                putString(StringTable.get("", ""), taskPosition)
                putBoolean(StringTable.get("", ""), novice)
            }
        }
    }

    /**
     * Falls back to a default when the arguments or the key are absent, so the value is never
     * null.
     */
    val taskPosition by lazy {
        arguments?.getString(StringTable.get("", ""))
            ?: StringTable.get("", "")
    }
    val novice by lazy { arguments?.getBoolean(StringTable.get("", "")) ?: false }
    var viewReady = false
    var adSlotId: Int? = null
    var isFirstResume = true
    var windowFocus = false

    /**
     * Built on first access, which happens in onResume, so the timer starts only after the view
     * exists. Each tick updates the countdown text, and on finish the ad loads automatically.
     */
    val countdown by lazy {
        Interval(5L - 1L, 1, TimeUnit.SECONDS)
            .subscribe(CountdownTextUpdater())
            .finish(TimerFinishAction())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun getAnalyticsName(): String {
        return StringTable.get(
            if (novice) {
                ""
            } else {
                ""
            }, ""
        )
    }

    override fun getDimAmount(): Float = 0f

    /**
     * Posts the novice flag on every dismiss, whether the dialog was closed or replaced by the
     * coin dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.post(NoviceState::class.java.name, NoviceState(novice), 0L)
    }

    override fun onResume() {
        super.onResume()
        // The flag keeps later resumes from calling start again on the same countdown; pause and
        // resume are left to onWindowFocus.
        if (isFirstResume) {
            isFirstResume = false
            countdown.start()
        }
    }

    /**
     * Called only when pollWindowFocus sees the focus change, so the countdown stops while another
     * window, such as an ad, covers the dialog.
     */
    fun onWindowFocus(focused: Boolean) {
        if (focused) {
            Logging.d(StringTable.get("", ""))
            countdown.resume()
        } else {
            Logging.d(StringTable.get("", ""))
            countdown.pause()
        }
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun setupViews() {
        viewReady = true
        dialog?.window?.setType(99)


        AdSlotManager.instance.requestAd(2000)
        AdSlotManager.instance.requestAd(1020)


        // With both cancel paths off, the dialog closes only through the close button or
        // showCoinDialog.
        setCancelableOutside(false)
        setCancelable(false)

        val startAnimation = createBounceAnimator(binding.rewardIcon)
        val animatorSpr = createHandWaveAnimator(binding.coinLeft, binding.coinRight)
        // The icon bounce and the coin hand-wave start only after the enter animation ends, so the
        // three don't overlap.
        createDialogEnterAnimator(binding.rewardLayer).apply {
            addListener(ChainedAnimatorListener(startAnimation, animatorSpr))
            start()
        }
        // The close button only appears after a short delay
        lifecycleScope.launch {
            delay(3500)
            ViewUtils.setVisible(binding.closeButton)
        }

        // Fills adFrame with an ad sized to dialog_ad_width. The empty failure callback leaves the
        // frame as it is.
        AdSlotManager.instance.loadAd(
            1041,
            this.resources.getDimension(R.dimen.dialog_ad_width)
                .toInt(), 0, object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    activity?.let { adFlyweight.show(it, binding.adFrame, null) }
                }

                override fun onAdFailed() {

                }
            }, lifecycleScope
        )

        // Disabling the click and cancelling the countdown keep a second tap, or
        // TimerFinishAction, from loading the reward ad a second time.
        binding.rewardIcon.setOnClickListener {
            it.isClickable = false
            countdown.cancel()
            notifyActivityTertiary()
            EventReporter.trackError(EventNameBuilder.build(getAnalyticsName(), "_click"))
            EventReporter.trackTrigger(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_trigger"))
            AdSlotManager.instance.loadAd(2000, listener = this, scope = lifecycleScope)
        }

        binding.closeButton.setOnClickListener {
            EventReporter.trackError(EventNameBuilder.build(getAnalyticsName(), "_close"))
            ViewUtils.setGone(binding.closeButton)
            dismissAllowingStateLoss()
        }

        // Progress is a percentage of 5. For example, 3 coins give 3*100/5 = 60 and a hint for 2
        // remaining. Integer division means 1 coin gives 20.
        val coinNum = WalletManager.getDailyCount()
        binding.progressBar.progress =  coinNum * 100 / 5
        binding.countText.text = getString(R.string.reward_progress, coinNum, 5)
        if (coinNum >= 5) {
            binding.hintText.text = StringTable.get("", "")
        } else {
            val str = SpannableString(
                getString(
                    R.string.reward_remaining,
                    (5- coinNum).coerceAtLeast(0)
                )
            )
            // The first color covers the text from index 2 up to the marker string. The second
            // covers the text from 3 characters past the marker to the end.
            str.setSpan(PrivacyLinkSpan(Color.parseColor(StringTable.get("", ""))), 2, str.indexOf(
                StringTable.get("", "")
            ), SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(TermsLinkSpan(Color.parseColor(StringTable.get("", ""))), str.indexOf(
                StringTable.get("", "")
            ) + 3, str.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.hintText.text = str
        }

        // Both observers are registered with Lifecycle.State.STARTED and deliver on
        // Dispatchers.Main.immediate, so the views are touched on the main thread.
        EventBus.observe<NoviceTaskCompletedMessage>(this, NoviceTaskCompletedMessage::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { event ->
            lifecycleScope.launch {
                updateProgress()
            }
        }
        // Every TaskCompletedMessage refreshes the progress. Only a message whose taskPosition
        // equals this dialog's position leads to a reward.
        EventBus.observe<TaskCompletedMessage>(this, TaskCompletedMessage::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { event ->
            lifecycleScope.launch {
                countProgress()
            }
            if (event.taskPosition == this@RewardAdDialog3.taskPosition) {
                val id = adSlotId
                // When adSlotId holds a slot that checkAdReady reports ready, another ad is shown
                // first and the reward waits for its close. Otherwise the coin dialog opens at
                // once.
                if (id != null && AdSlotManager.instance.checkAdReady(id, 0, 0)) {
                    AdSlotManager.instance.loadAd(id, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.show(activity ?: return, binding.adContainer, object : AdEventListener {
                                override fun onAdClicked() {
                                }

                                override fun onAdError(adError: ApiError) {
                                    ToastUtils.showError("", "", ToastHelper)
                                }

                                override fun onAdShown() {
                                    EventReporter.trackShow(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_show"))
                                    AdSlotManager.instance.requestAd(
                                        1041,
                                        AppContext.context!!.resources.getDimension(R.dimen.preload_ad_width)
                                            .toInt(), 0
                                    )
                                }

                                override fun onAdClosed(
                                    uuid: String, slotId: Int,
                                    platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
                                ) {
                                    EventReporter.trackClick(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_load_success"))
                                    ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                    // Uses the reward from the captured event, so the amount is
                                    // the one carried by the message that triggered this ad.
                                    launchCoinReward(event.taskReward)
                                }
                            })
                        }

                        override fun onAdFailed() {

                        }
                    }, scope = this@RewardAdDialog3.lifecycleScope)
                } else {
                    launchCoinReward(event.taskReward)
                }
            }
        }

        // Starts the focus-polling loop that drives onWindowFocus.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                pollWindowFocus()
            }
        }

    }

    /**
     * Deferred until RESUMED so the coin dialog is not shown while an ad activity still covers
     * this one.
     */
    fun launchCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
           showCoinDialog(coinNum)
        }
    }

    /**
     * Shows the loaded reward ad in adContainer with this dialog as the show callback, so the
     * overrides below receive its events.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventReporter.trackClick(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_load_success"))
        notifyActivityPrimary()
        activity?.let { adFlyweight.show(it, binding.adContainer, this) }
    }

    /**
     * On a load failure the user gets a toast and the activity is still notified, the same call
     * the success path makes.
     */
    override fun onAdFailed() {
        ToastHelper.showToast(StringTable.get("", ""))
        notifyActivityPrimary()
    }

    override fun onAdClicked() {
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.showError("", "", ToastHelper)
    }

    /**
     * Once the reward ad is visible, the slot 1041 ad is requested ahead of time at
     * preload_ad_width.
     */
    override fun onAdShown() {
        EventReporter.trackShow(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_show"))
        AdSlotManager.instance.requestAd(
            1041,
            AppContext.context!!.resources.getDimension(R.dimen.preload_ad_width).toInt(), 0
        )
    }

    /**
     * Records the finished view with TaskCenter using the close data. This handler does not open
     * the coin dialog itself.
     */
    override fun onAdClosed(
        uuid: String, slotId: Int,
        platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackPage(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_close"))
        showHintTextIn(StringTable.get("", ""))
       TaskCenter.recordTaskPosition(taskPosition, ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime))
    }



    /**
     * Used only by countProgress. setupViews and updateProgress use the literal 5.
     */
    private val requiredCoins = 5





    /**
     * Waits 100 ms, then recomputes the same progress and hint as setupViews. It writes
     * progressText rather than countText and reads its strings through StringTable.Decoder.
     */
    private suspend fun countProgress() {
        delay(100L)

        val coins = WalletManager.getDailyCount()
        binding.progressBar.progress = coins * 100 / requiredCoins
        binding.progressText.text = getString(R.string.coin_progress, coins, requiredCoins)

        if (coins >= requiredCoins) {
            binding.hintText.text = StringTable.Decoder.decode("", "")
        } else {
            // coerceAtLeast keeps the remaining count at 0 or more even if coins exceed the
            // target.
            val remaining = 0.coerceAtLeast(requiredCoins - coins)
            val totalMsg = getString(R.string.coins_remaining_hint, remaining)
            val span = SpannableString(totalMsg)

            // The text before the marker and the text after it get different colors
            val startIdx = 2
            val highlightColor = Color.parseColor(StringTable.Decoder.decode("", ""))
            val partEnd = span.indexOf(StringTable.Decoder.decode("", ""))
            span.setSpan(FirstHighlightSpan(highlightColor), startIdx, partEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val accentColor = Color.parseColor(StringTable.Decoder.decode("", ""))
            val partStart = span.indexOf(StringTable.Decoder.decode("", "")) + 3
            span.setSpan(SecondHighlightSpan(accentColor), partStart, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.hintText.text = span
        }
    }

    /**
     * Shows interval.end minus interval.count on each tick, for example 4 - 1 = 3.
     */
    private inner class CountdownTextUpdater : (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, tick: Long) {
            val remaining = interval.end - interval.count
            binding.countdownText.text = getString(R.string.countdown_remaining, remaining)
        }
    }

    /**
     * Runs when the countdown ends without a tap. It does what the icon click does: it disables
     * the icon, notifies the activity and loads the reward ad into this dialog's listener.
     */
    private inner class TimerFinishAction : (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, tick: Long) {
            ViewUtils.setInvisible(binding.countdownText)
            binding.rewardIcon.isClickable = false

            notifyActivityTertiary()

            AdSlotManager.instance.loadAd(
                2000,
                listener = this@RewardAdDialog3,
                scope = lifecycleScope
            )
        }
    }

    /**
     * Hands this dialog's reward and dismiss listeners to the new coin dialog. It then clears its
     * own dismiss reference before showing that dialog and dismissing itself.
     */
    private fun showCoinDialog(coinNum: Int) {
        val coinDialog = createTaskPage(coinNum )
        coinDialog.setOnRewardListener(rewardListener)
        coinDialog.setOnDialogDismissListener(dismissListener)
        dismissListener = null
        activity?.supportFragmentManager?.apply {
            DialogUtil.showDialog("", "", this, "", "", coinDialog, this)
        }

        notifyActivityPrimary()
        notifyActivitySecondary()
        dismissAllowingStateLoss()
    }
}

/**
 * 延迟后刷新任务进度：进度条、次数文本，以及未完成时带高亮的提示文本。
 */
internal fun RewardAdDialog3.updateProgress() = lifecycleScope.launchWhenResumed {
    delay(100L) // 延迟 100 毫秒后再刷新

    // Same arithmetic as setupViews. For example, 4 actions give a progress of 80 and a remaining
    // count of 1.
    val actions = WalletManager.getDailyCount()
    val target = 5
    binding.progressBar.progress = (actions * 100) / target
    binding.countText.text = getString(R.string.task_progress_count, actions, target)
    if (actions >= target) {
        binding.hintText.text = StringTable.decode("", "")
    } else {
        val remain = (target - actions).coerceAtLeast(0)
        val text = getString(R.string.task_remaining_tip, remain)
        val tip = SpannableString(text)

        val remainColor = Color.parseColor(StringTable.decode("", ""))
        val highlight = StringTable.decode("", "")
        // The spans use the same offsets as setupViews: from index 2 to the first marker, then
        // from 3 past the separator to the end.
        tip.setSpan(FirstHighlightSpan(remainColor), 2, tip.indexOf(highlight), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val otherColor = Color.parseColor(StringTable.decode("", ""))
        val separator = StringTable.decode("", "")
        tip.setSpan(SecondHighlightSpan(otherColor), tip.indexOf(separator) + 3, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.hintText.text = tip
    }
}

// ------------------------- 定时检测窗口焦点（每333毫秒一次） -------------------------
/**
 * 每隔333毫秒检测一次当前窗口焦点，如果与上次记录不同，则调用 onWindowFocusChanged。
 */
internal fun RewardAdDialog3.pollWindowFocus() = lifecycleScope.launchWhenResumed {
    // windowFocus starts false, so the first poll that finds focus resumes the countdown. After
    // that, onWindowFocus runs only on a change. Because of launchWhenResumed, polling suspends
    // while the dialog is not resumed.
    delay(333L)
    while (true) {
        val currentWindowFocus = binding.rootLayout.hasWindowFocus()
        LogHolder.log("currentWindowFocus：$currentWindowFocus, windowFocus:$windowFocus")
        if (windowFocus != currentWindowFocus) {
            if (currentWindowFocus) onWindowFocus(true) else onWindowFocus(false)
            windowFocus = currentWindowFocus
        }
        delay(333L)
    }
}

/** 链式连接两个动画的监听器 */
internal class ChainedAnimatorListener(
    private val animator1: Animator,
    private val animator2: AnimatorSet
) : Animator.AnimatorListener {
    /**
     * Starts the bounce and the hand-wave together once the enter animation finishes.
     */
    override fun onAnimationEnd(animation: Animator) {
        animator1.start()
        animator2.start()
    }

    override fun onAnimationCancel(animation: Animator) { /* 取消后不处理 */
    }

    override fun onAnimationRepeat(animation: Animator) { /* 重复不处理 */
    }

    override fun onAnimationStart(animation: Animator) { /* 开始不处理 */
    }
}

/** 广告加载完成后，在界面恢复时展示广告 */
internal class AdReadyListener(
    private val dialog: RewardAdDialog3,
    private val task: TaskCompletedMessage
) : AdLoadListener {
    /**
     * Waits until the dialog is resumed before showing. The ad goes into rootLayout with a
     * callback that carries the task, so its reward can be granted on close.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        dialog.lifecycleScope.launchWhenResumed {
            dialog.activity?.let {
                adFlyweight.show(it, dialog.binding.rootLayout, AdShowCallback(dialog, task))
            }
        }
    }

    override fun onAdFailed() {
    }

}

/** 首个文本高亮Span */
internal class FirstHighlightSpan(color: Int) : ColorSpan(color) {
    /**
     * The click handler is empty, so the span only adds the color given to ColorSpan.
     */
    override fun onClick(widget: View) {}
}

/** 第二个文本高亮Span */
internal class SecondHighlightSpan(color: Int) : ColorSpan(color) {
    /**
     * The click handler is empty, so the span only adds color.
     */
    override fun onClick(widget: View) {}
}

/** 第一个链接Span */
internal class TermsLinkSpan(color: Int) : ColorSpan(color) {
    /**
     * The click handler is empty, so the span only adds color.
     */
    override fun onClick(widget: View) {}
}

/** 第二个链接Span */
internal class PrivacyLinkSpan(color: Int) : ColorSpan(color) {
    /**
     * The click handler is empty, so the span only adds color.
     */
    override fun onClick(widget: View) {}
}

/** 广告显示回调 */
internal class AdShowCallback(
    private val dialog: RewardAdDialog3,
    private val task: TaskCompletedMessage
) : AdShowListener {
    /**
     * Clicks, errors and shows are ignored here; only a close leads to the reward.
     */
    override fun onAdClicked() {}
    override fun onAdError(adError: ApiError) {}
    override fun onAdShown() {}
    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        // Checks the close arguments first, then grants the task's reward through
        // launchCoinReward, which waits for RESUMED.
        checkArgs(
            "", "", uuid, "", "", adId,
            "", "", requestId
        )
        // 显示任务奖励
        dialog.launchCoinReward(task.taskReward)
    }

}
