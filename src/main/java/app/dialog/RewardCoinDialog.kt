/*
 * A coin reward dialog: it animates in, counts the coin value up on screen, and lets the user load
 * and watch an ad to add coins. A reward tap loads slot 2000 with this class as both load and show
 * listener. After the ad closes, the task position is recorded, and a TaskCompletedMessage for the
 * same position marks the reward ready and counts up again. The next reward tap dismisses through
 * a shrink animation, and onDismiss posts the final coin count on the event bus.
 */
package app.dialog

import animations.createDialogEnterAnimator
import animations.createHandWaveAnimator
import animations.createSettleAnimator
import app.text.StringFormatter
import app.databinding.RewardDialogBinding
import app.effects.TextUpdateListener
import app.toast.ToastUtils
import eventbus.EventBus
import ad.base.AdFlyweight
import ad.base.ShowCallback as AdListener
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.error.ApiError
import app.task.RewardCallback
import app.task.RewardMessage
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import app.util.setGone
import app.util.setVisible
import app.util2.StringTable
import server.task.AdRecord
import app.screen.ScreenLock
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardCoinDialog : BaseBindingDialog<RewardDialogBinding>(), AdLoadListener, AdListener, RewardCallback {
    /**
     * Starts from the arguments and grows by each matching task reward; its value at dismissal is
     * what RewardMessage carries.
     */
    var coinNum = 0
    /**
     * elapsedRealtime of the last ad load request. Starting at 0 lets the first tap through once
     * the device has been up more than 700 ms.
     */
    private var lastRewardClick = 0L
    /**
     * Set only by the TaskCompletedMessage observer; once it is true, a reward tap dismisses
     * instead of loading another ad.
     */
    var rewardReady = false
    var taskPosition = ""

    private fun updateScale(valueAnimator: ValueAnimator) {
        val scale = valueAnimator.animatedValue as Float
        binding.coinLayer.scaleX = scale
        binding.coinLayer.scaleY = scale
    }

    private fun onRewardClick(view: View?) {
        // Ignore taps within 700 ms of the last load request
        if (SystemClock.elapsedRealtime() - lastRewardClick > 700) {
            // lastRewardClick is stamped only on the load branch. Example: after a load at 10000
            // ms, a tap at 10500 is ignored (500 is not above 700), but one at 10800 loads again.
            if (rewardReady) {
                dismissAllowingStateLoss()
            } else {
                lastRewardClick = SystemClock.elapsedRealtime()
                showHintTextIn(StringTable.decrypt("", ""))
                AdSlotManager.instance
                    .loadAd(2000, listener = this, scope = lifecycleScope)
            }
        }
    }

    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The count and position ride in arguments, and setupViews reads them back with the same
         * keys, so the two sets of keys must stay in step.
         */
        fun newInstance(coinNum: Int, taskPosition: String? = null): RewardCoinDialog {
            val args = Bundle().apply {
                putInt(StringTable.decrypt("", ""), coinNum)
                putString(StringTable.decrypt("", ""), taskPosition)
            }
            return RewardCoinDialog().apply { arguments = args }
        }
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun getWidth(): Int {
        return -1
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardDialogBinding {
        return RewardDialogBinding.inflate(inflater, container, false)
    }

    override fun getAnalyticsName(): String {
        return StringTable.decrypt("", "")
    }

    override fun setupViews() {
        coinNum = arguments?.getInt(StringTable.decrypt("", "")) ?: 0
        taskPosition = arguments?.getString(StringTable.decrypt("", "")) ?: StringTable.decrypt("", "")
        // Both flags are cleared, so neither outside taps nor back close the dialog. Closing goes
        // through the close button or a reward tap after rewardReady, both of which call
        // dismissAllowingStateLoss.
        setCancelableOutside(false)
        isCancelable = false

        val iconAnimator = createSettleAnimator(binding.rewardIcon)
        val waveAnimator = createHandWaveAnimator(binding.leftIcon, binding.rightIcon)
        val flyAnimator = createDialogEnterAnimator(binding.coinLayer)
        flyAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}

            // The settle and hand-wave animations wait until coinLayer has finished entering.
            // requestAd(2000) asks for the same slot number that a reward tap later loads.
            override fun onAnimationEnd(animator: Animator) {
                iconAnimator.start()
                waveAnimator.start()
                AdSlotManager.instance.requestAd(2000)
            }

            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        flyAnimator.start()
        binding.rewardIcon.setImageResource(R.drawable.reward_idle)

        // After 250 ms, the close button appears and coinText counts from 0 to coinNum divided by
        // completionRatio over 1200 ms, speeding up toward the end. Example: 5000 coins with a
        // ratio of 10000 ends at 0.5.
        lifecycleScope.launch {
            delay(250L)
            binding.closeButton.setVisible()
            val coinText = binding.coinText
            val animator = ValueAnimator.ofFloat(
                0.0f,
                DialogUtils.computeProgress(TaskCenter, coinNum.toFloat()).toFloat()
            ).setDuration(1200)
            val format = StringFormatter.concat("%1\$01.", StringTable.decrypt("", ""), "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(TextUpdateListener(coinText, format))
            animator.start()
        }
        binding.rewardIcon.setOnClickListener { onRewardClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // Slot 1041 is sized to ad_width truncated to whole pixels and goes into adFrame. The
        // frame is shown on load and hidden on a show error or close; a failed load leaves it as
        // it was.
        AdSlotManager.instance
            .loadAd(
                1041, resources.getDimension(R.dimen.ad_width).toInt(),
                0,
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        binding.adFrame.setVisible()
                        adFlyweight.show(requireActivity(), binding.adFrame, object : AdListener {
                            override fun onAdClicked() {}
                            override fun onAdShown() {}
                            override fun onAdError(apiError: ApiError) {
                                binding.adFrame.setGone()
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
                                binding.adFrame.setGone()
                            }
                        })
                    }

                    override fun onAdFailed() {}
                },
                lifecycleScope
            )
        // Observes on the main thread while the dialog is at least STARTED; messages whose
        // taskPosition differs are ignored.
        EventBus.observe(this, TaskCompletedMessage::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { message: TaskCompletedMessage ->
            if (message.taskPosition == taskPosition) {
                rewardReady = true
                binding.rewardIcon.setImageResource(R.drawable.shile)
                binding.rewardStatusIcon.setImageResource(R.drawable.yishile)
                notifyActivitySecondary()
                lifecycleScope.launch {
                    delay(250L)
                    val coinText = binding.coinText
                    // Both ends are computed before coinNum is increased, so the count runs from
                    // the old value to the new one; doing the += first would make it start at the
                    // new total. Example: 5000 coins plus a 3000 reward at ratio 10000 animates
                    // 0.5 to 0.8, and then coinNum becomes 8000.
                    val animator = ValueAnimator.ofFloat(
                        DialogUtils.computeProgress(TaskCenter, coinNum.toFloat()).toFloat(),
                        DialogUtils.computeProgress(TaskCenter, (coinNum + message.taskReward).toFloat()).toFloat()
                    ).setDuration(1000)
                    val format = StringFormatter.concat("%1\$01.", StringTable.decrypt("", ""), "")
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener(TextUpdateListener(coinText, format))
                    animator.start()
                    coinNum += message.taskReward
                }
            }
        }


    }

    /**
     * Hides the close button so it cannot be tapped during the exit, shrinks coinLayer from 1 to 0
     * over 300 ms, and calls the real dismissal only when that animation ends.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.setGone()
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.addUpdateListener { updateScale(it) }
        animator.duration = 300L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                super@RewardCoinDialog.dismissAllowingStateLoss()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Notifies rewardListener when one is set, then posts RewardMessage with the final coinNum and
     * an EventPayload, each keyed by its class name, before the base dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        rewardListener?.onReward()
        EventBus.post(RewardMessage::class.java.name, RewardMessage(coinNum), 0L)
        EventBus.post(EventPayload::class.java.name, EventPayload(), 0L)
        super.onDismiss(dialog)
    }

    /**
     * Passing this as the show callback routes onAdShown, onAdError and onAdClosed back into this
     * dialog.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        notifyActivitySecondary()
        adFlyweight.show(requireActivity(), binding.adContainer, this)
    }

    override fun onAdShown() {
        AdSlotManager.instance.requestAd(
            1040,
            resources.getDimension(R.dimen.ad_width).toInt(),
            0
        )
    }

    /**
     * Show errors, general errors and load failures all toast and call notifyActivitySecondary.
     * lastRewardClick is left as it is, so a tap can retry after 700 ms.
     */
    override fun onAdError(apiError: ApiError) {
        ToastUtils.show(StringTable.decrypt("", ""))
        notifyActivitySecondary()
    }

    override fun onError(code: Int, message: String) {
        ToastUtils.show(StringTable.decrypt("", ""))
        notifyActivitySecondary()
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
        // The AdRecord keeps six of the callback's values (requestId is not kept). rewardReady
        // changes only when the matching TaskCompletedMessage reaches the observer set up in
        // setupViews.
        showHintTextIn(StringTable.decrypt("", ""))
        TaskCenter.recordTaskPosition(taskPosition, AdRecord(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    override fun onAdFailed() {
        ToastUtils.show(StringTable.decrypt("", ""))
        notifyActivitySecondary()
    }

    override fun onAdClicked() {}

    override fun onResume() {
        super.onResume()
        ScreenLock.lockScreen(requireActivity(), true)
    }

    override fun onRewardCoins(rewardCoinNumber: Long) {
    }
}
