/*
 * A full-screen dialog that fades in a flag view and then loads a banner ad (slot 1041) into
 * adContainer. Tapping rewardButton loads the slot 2000 ad into contentLayout, and the dialog
 * itself listens for that ad's load and show events. When that ad closes, the dialog records the
 * close data under taskPosition and starts collectors on the wallet coin balance, which clear the
 * loading and hint views. The close button or a TaskCompletedMessage with a matching position
 * plays a scale-down animation before the real dismiss, and onDismiss then posts reward events on
 * the event bus. The helper classes further down read the dialog's binding to show withdraw-option
 * progress text, animate the progress bar and hide the ad container.
 */
package app.dialog

import ad.base.AdFlyweight
import ad.base.ShowCallback as ShownListener
import app.error.ApiError as AdError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.animation.doOnEnd
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import eventbus.EventBus
import eventbus.ServiceLocator
import app.databinding.DialogRewardAdBinding
import app.task.RewardMessage
import app.ads2.WithdrawDatabaseHolder
import app.screen.ScreenLock
import app.util.AppContext
import app.log.LogUtil
import app.util.ViewUtils
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import server.task.TaskRecord
import android.annotation.SuppressLint
import android.view.animation.LinearInterpolator
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import kotlinx.coroutines.delay
import ad.base.ShowCallback as AdListener
import ad.base.ArgChecks
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.ads2.WalletManager
import app.ads2.AdSlot2 as WithdrawOption
import app.util.AdRuntime
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector
import app.effects.ColorSpan as ColorClickableSpan

/**
 * The class is both the load and the show listener for the slot 2000 ad, so the onAd* overrides
 * below handle that ad only. The 1041 banner uses its own anonymous listeners.
 */
class RewardAdDialog : BaseBindingDialog<DialogRewardAdBinding>(), AdLoadListener, ShownListener {

    /**
     * Read from arguments in setupViews, defaulting to 0 when there are none, and sent as the
     * RewardMessage amount on dismiss. delayedUpdateCoroutine overwrites it with a task's reward.
     */
    private var coinNum: Int = 0
    /**
     * Used in two ways: a TaskCompletedMessage only closes this dialog when its position equals
     * this value, and onAdClosed stores the ad's TaskRecord under it.
     */
    private var taskPosition: String = ""
    override fun getAnalyticsName(): String = StringTable.decode("", "")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardAdBinding =
        DialogRewardAdBinding.inflate(inflater, container, false)
    override fun getDimAmount(): Float = 0.9f
    /**
     * Width and height are both MATCH_PARENT, so the dialog window covers the whole screen.
     */
    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
    override fun setupViews() {
        // These argument keys have to match the ones newInstance writes, or the defaults are used
        // instead.
        coinNum = arguments?.getInt(StringTable.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringTable.decode("", "")) ?: StringTable.decode("", "")
        // Outside taps and Back are both disabled, so the dialog closes only through the close
        // button, a matching completion event, or a direct dismiss call.
        setCancelableOutside(false)
        isCancelable = false
        // The banner load waits until the 300 ms alpha fade of flagView from 0.1 to 1 has ended.
        lifecycleScope.launch {
            ViewUtils.setVisible(binding.flagView)
            ValueAnimator.ofFloat(0.1F, 1F).apply {
                duration = 300L
                addUpdateListener {
                    binding.flagView.alpha = animatedValue as Float
                }
                doOnEnd {
                    loadRewardAd()
                }
            }.start()
        }
        // Requests slot 2000 in advance so it can be ready when rewardButton is tapped.
        AdSlotManager.instance.requestAd(2000)
        // The click lambda captures this local, so the debounce state exists once per setupViews
        // call.
        var lastClickTime = 0L
        binding.rewardButton.setOnClickListener {
            // ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime > 700L) {
                // For example, with taps at 1000 ms and 1500 ms the second is dropped because 500
                // is not above 700, while a third tap at 1800 ms goes through.
                lastClickTime = SystemClock.elapsedRealtime()
                notifyActivityTertiary()
                // The result comes back to this class's onAdLoaded or onAdFailed.
                AdSlotManager.instance.loadAd(2000, listener = this, scope = lifecycleScope)
            }
        }
        // Goes through the overridden dismissAllowingStateLoss, so the scale-down animation still
        // runs.
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val immediate = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        // events are delivered by the class name of the event type
        ServiceLocator.get(EventBus::class.java).subscribe(this, TaskCompletedMessage::class.java.name, state, immediate, false) { event: TaskCompletedMessage ->
            if (event.taskPosition == taskPosition) {
                hideHint()
                hideLoading()
                lifecycleScope.launch {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Each call launches another collector that runs until lifecycleScope ends, so two calls mean
     * two collectors; every emitted balance hides the loading view.
     */
    fun collectCoinUpdates() {
        lifecycleScope.launch {
            WalletManager.coinBalance.collect {
                hideLoading()
            }
        }
    }

    /**
     * Collects the same coin balance flow as collectCoinUpdates, but each emission hides the hint
     * instead.
     */
    fun collectTaskUpdates() {
        lifecycleScope.launch {
            WalletManager.coinBalance.collect {
                hideHint()
            }
        }
    }

    /**
     * Runs on every dismissal. It calls rewardListener, then posts RewardMessage with the current
     * coinNum, a CoinCollector and NoviceState(false), each with delay 0, before the base dismiss
     * runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        val rewardMessage = RewardMessage(coinNum)
        ServiceLocator.get(EventBus::class.java).post(RewardMessage::class.java.name, rewardMessage, 0L)

        val coinCollector = CoinCollector()
        ServiceLocator.get(EventBus::class.java).post(CoinCollector::class.java.name, coinCollector, 0L)

        val noviceState = NoviceState(false)
        ServiceLocator.get(EventBus::class.java).post(NoviceState::class.java.name, noviceState, 0L)
        super.onDismiss(dialog)
    }

    /**
     * Reapplies the screen lock on every resume, not just the first one.
     */
    override fun onResume() {
        super.onResume()
        ScreenLock.lockScreen(this.requireActivity(), true)
    }

    /**
     * Requests a banner of width ad_width for slot 1041. On failure nothing changes; on load it
     * shows the container, requests the next 1041 banner and shows this one, hiding the container
     * as invisible if the show fails.
     */
    fun loadRewardAd() {
        AdSlotManager.instance.loadAd(1041, resources.getDimension(R.dimen.ad_width).toInt(), 0, object : AdLoadListener {
            override fun onAdFailed() {
            }

            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                ViewUtils.setVisible(binding.adContainer)
                AdSlotManager.instance.requestAd(1041, AppContext.getContext()!!.resources.getDimension(R.dimen.ad_width).toInt(), 0)
                adFlyweight.show(this@RewardAdDialog.requireActivity(), binding.adContainer, object : ShownListener {
                    override fun onAdClicked() {
                    }

                    override fun onAdShown() {
                    }

                    override fun onAdError(adError: AdError) {
                        ViewUtils.setInvisible(binding.adContainer)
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
                    }
                })
            }
        }, lifecycleScope)
    }

    /**
     * Hides both loading indicators before showing the ad in contentLayout, with this dialog as
     * the show listener.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        hideLoading()
        ViewUtils.setInvisible(binding.loadingView)
        adFlyweight.show(requireActivity(), binding.contentLayout, this)
    }

    override fun onAdFailed() {
        LogUtil.e(StringTable.decode("", ""))
        hideLoading()
    }

    override fun onAdClicked() {
    }

    /**
     * Once the slot 2000 ad is on screen, slot 1040 is requested at the banner width.
     */
    override fun onAdShown() {
        AdSlotManager.instance.requestAd(1040, resources.getDimension(R.dimen.ad_width).toInt(), 0)
    }

    /**
     * On a show error the dialog only logs and hides loading; it stays open.
     */
    override fun onAdError(adError: AdError) {
        LogUtil.e(StringTable.decode("", ""))
        hideLoading()
    }

    /**
     * Shows the hint, then stores a TaskRecord built from six of the close values (requestId is
     * not included). The hint and loading view stay until the coin balance flow emits.
     */
    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHintTextIn(StringTable.decode("", ""))
        TaskCenter.recordTaskPosition(taskPosition, TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime))
        collectCoinUpdates()
        collectTaskUpdates()
    }
    /**
     * Inside the animator's anonymous listener, super would refer to the listener object, so this
     * helper is how the base class dismiss is reached.
     */
    private fun callSuperDismiss() {
        super.dismissAllowingStateLoss()
    }
    /**
     * Hides the close button so it cannot start a second animation, then scales contentLayout from
     * 1 to 0 over 300 ms. Android calls onAnimationEnd even after a cancel, so the real dismiss
     * runs in both cases.
     */
    override fun dismissAllowingStateLoss() {
        ViewUtils.setInvisible(binding.closeButton)
        ValueAnimator.ofFloat(1F, 0F).apply {
            addUpdateListener {
                val ratio = it.animatedValue as Float
                binding.contentLayout.scaleX = ratio
                binding.contentLayout.scaleY = ratio
            }
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {

                    callSuperDismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }.start()
    }

    /**
     * Waits 250 ms, then takes the task reward as coinNum and shows it divided by completionRatio.
     * For example, 500 with a ratio of 100 shows 5, written in the ratio's number format.
     */
    private fun delayedUpdateCoroutine(completedMessage: TaskCompletedMessage) {
        lifecycleScope.launch {
            delay(250)
            coinNum = completedMessage.taskReward
            binding.coinText.text =
                (coinNum / TaskCenter.localTaskStore.completionRatio).toString()
        }
    }

    // Pulses the layer, then fades the coin views in before collecting the task
    private class LaunchOnEndListener(private val dialog: RewardAdDialog) : Animator.AnimatorListener {
        /**
         * Sets the coin text before the pulse starts, so the value is already there when coinGroup
         * becomes visible after the pulse.
         */
        override fun onAnimationEnd(animation: Animator) {
            dialog.lifecycleScope.launch {
                dialog.binding.coinText.text =
                    (dialog.coinNum / TaskCenter.localTaskStore.completionRatio).toString()
                ViewUtils.setVisible(dialog.binding.pulseLayer)

                // With three keyframes over 600 ms and a linear interpolator, the scale grows from
                // 0.75 to 1.1 by about 300 ms and settles at 1.0 at the end.
                val xy = ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f)

                xy.setDuration(600)
                xy.setInterpolator(LinearInterpolator())
                xy.addUpdateListener {
                    dialog.binding.pulseLayer.scaleX = xy.animatedValue as Float
                    dialog.binding.pulseLayer.scaleY = xy.animatedValue as Float
                }

                xy.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        dialog.collectCoinUpdates()

                        ViewUtils.setVisible(dialog.binding.coinGroup)

                        // The six coin views fade from 0.3 to 1 in 150 ms, and collectTaskUpdates
                        // starts only after that fade.
                        val alphaAnimator =
                            ValueAnimator.ofFloat(0.3f, 1.0f).apply { duration = 150 }
                        alphaAnimator.addUpdateListener { value ->
                            dialog.binding.coinIcon.alpha = value.animatedValue as Float
                            dialog.binding.glowView.alpha = value.animatedValue as Float
                            dialog.binding.sparkView.alpha = value.animatedValue as Float
                            dialog.binding.rayView.alpha = value.animatedValue as Float
                            dialog.binding.coinBg.alpha = value.animatedValue as Float
                            dialog.binding.badgeView.alpha = value.animatedValue as Float
                        }

                        alphaAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                dialog.collectTaskUpdates()
                            }
                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                            override fun onAnimationStart(animation: Animator) {
                            }
                        })
                        alphaAnimator.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })

                xy.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    companion object {
        /**
         * A null taskPosition is stored as null, and setupViews then uses its default position
         * instead.
         */
        fun newInstance(coinNum: Int, taskPosition:String?=null): RewardAdDialog = RewardAdDialog().apply {
            arguments = Bundle().apply {
                putInt(StringTable.decode("", ""), coinNum)
                putString(StringTable.decode("", ""), taskPosition)
            }
        }
    }
}

/**
 * On an error or a close, the ad container is set to gone, which removes it from the layout. The
 * dialog's own banner listener only makes it invisible.
 */
class RewardAdListener(private val dialog: RewardAdDialog) : AdListener {

    override fun onAdClicked() {}

    override fun onAdShown() {}

    override fun onAdError(adError: AdError) {
        app.util.ViewUtils.setGone(
            dialog.binding.adContainer
        )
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
        // Passes the uuid, adId and requestId close values to ArgChecks.checkArgs before the
        // container is hidden.
        ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        app.util.ViewUtils.setGone(
            dialog.binding.adContainer
        )
    }
}

/**
 * Colors its span through ColorSpan; tapping it does nothing.
 */
class HintClickableSpan(color: Int) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {}
}

class WithdrawOptionCollector(private val dialog: RewardAdDialog) : FlowCollector<List<WithdrawOption>> {

    override suspend fun emit(value: List<WithdrawOption>) {
        // Only the first enabled option counts. If no option is enabled, this emission leaves
        // every view unchanged.
        val option = value.firstOrNull { it.enabled }
        if (option != null) {
            val taskCenter = TaskCenter
            // For example, an amount of 3000 with a ratio of 100 gives a target of 30.
            val target = option.amount / taskCenter.localTaskStore.completionRatio.toInt()
            dialog.binding.coinNumber.text = target.toString()
            val cash = DialogUtils.computeProgress(taskCenter, WalletManager.coinBalance.value.toFloat())
            // When the computed progress reaches the target, a fixed hint replaces the
            // remaining-amount text.
            if (cash >= target) {
                dialog.binding.progressHint.text = StringTable.Texts.lookup("", "")
            } else {
                // remaining amount up to the selected option, rounded to two decimals
                val text = "" + BigDecimal.valueOf(target.toDouble() - cash).setScale(2, RoundingMode.HALF_UP) +
                        "" + target + ""
                val string = SpannableString(text)
                val color = Color.parseColor(StringTable.Texts.lookup("", ""))
                // Colors the text from index 2 up to the first place the looked-up marker string
                // appears.
                string.setSpan(
                    HintClickableSpan(color),
                    2,
                    string.indexOf(StringTable.Texts.lookup("", "")),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dialog.binding.progressHint.text = string
            }
            // The bar is reset to 0 with its max set to the target; BalanceProgressCollector
            // animates it from there.
            dialog.binding.progressBar.progress = 0
            dialog.binding.progressBar.max = target
        }
    }
}

/**
 * Ignores the emitted list and reads the current coin balance instead. It animates the bar from 0
 * to the progress value over 1 s with deceleration, so a value of 17.9 ends at 17 because toInt
 * truncates.
 */
class BalanceProgressCollector(private val dialog: RewardAdDialog) : FlowCollector<List<WithdrawOption>> {

    override suspend fun emit(value: List<WithdrawOption>) {
        val balance = WalletManager.coinBalance.value.toFloat()
        val cash = DialogUtils.computeProgress(TaskCenter, balance)
        dialog.binding.progressBar.progress = 0
        val animator = ValueAnimator.ofInt(0, cash.toInt())
        animator.duration = 1000L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { updated ->
            dialog.binding.progressBar.progress = updated.animatedValue as Int
        }
        animator.addListener(ProgressAnimatorListener(dialog))
        animator.start()
    }
}

/**
 * The action button only appears after the bar animation ends. Since Android calls onAnimationEnd
 * after a cancel too, a cancelled animation also shows it.
 */
class ProgressAnimatorListener(private val dialog: RewardAdDialog) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        app.util.ViewUtils.setVisible(
            dialog.binding.actionButton
        )
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
