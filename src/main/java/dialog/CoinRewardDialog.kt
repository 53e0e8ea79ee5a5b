/*
 * Shows a full-screen coin reward dialog: it reads a coin count and task position from its
 * arguments, plays an entry animation, counts the coin text up, and loads a banner ad into its
 * container. Tapping the coin icon loads another ad, with this dialog as both the load and show
 * listener. When that ad closes, its details are recorded against the task position through
 * TaskCenter. A TaskCompletedMessage for the same task position replaces the coin count and reruns
 * the count-up. Closing first plays a shrink animation, and only the real dismiss posts the final
 * coin count on the event bus.
 */
package dialog

import animations.createDialogEnterAnimator
import animations.createHandWaveAnimator
import animations.createShrinkAnimator
import app.dialog.BaseBindingDialog
import ad.base.AdFlyweight
import ad.base.ShowCallback as AdListener
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import databinding.CoinRewardBinding
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.task.reward.TaskCompletedMessage
import server.task.ServerTaskParams
import app.screen.ScreenLock
import strings.StringTable
import app.task.RewardMessage
import app.task.TaskCenter
import text.StringFormatter
import toast.ToastUtils
import app.util.setGone
import app.util.setVisible
import app.effects.TextUpdateListener

class CoinRewardDialog : BaseBindingDialog<CoinRewardBinding>(), AdLoadListener, AdListener {

    /**
     * Coin amount shown and later posted in RewardMessage from onDismiss; it starts from the
     * arguments and can be replaced by a matching TaskCompletedMessage.
     */
    private var coinNum: Int = 0
    /**
     * Task position this dialog belongs to; it filters incoming TaskCompletedMessage events and
     * keys the ad result passed to TaskCenter.
     */
    private var taskPosition = ""

    companion object {
        /**
         * Builds the dialog with its values in the arguments Bundle, so setupViews reads them back
         * and they come back if the fragment is recreated.
         */
        fun newInstance(
            coinNum: Int,
            taskPosition: String? = null
        ): CoinRewardDialog {
            val dialog = CoinRewardDialog()
            val args = Bundle().apply {
                putInt(StringTable.decode("", ""), coinNum)
                putString(StringTable.decode("", ""), taskPosition)
            }
            dialog.arguments = args

            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoinRewardBinding {
        return CoinRewardBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Missing arguments fall back to zero coins, and to a default position string.
        coinNum = arguments?.getInt(StringTable.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringTable.decode("", "")) ?: StringTable.decode("", "")

        // Both outside taps and back presses are turned off, so the close button is the dismiss
        // path set up here.
        setCancelableOutside(false)
        isCancelable = false

        val animator = createShrinkAnimator(binding.coinIcon)
        val set = createHandWaveAnimator(binding.coinGlow, binding.coinShine)
        val enter = createDialogEnterAnimator(binding.layer)

        // 入场动画
        enter.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Idle animations start and the ad request is made only after the entry animation has
            // ended, so they don't overlap with it.
            override fun onAnimationEnd(p0: Animator) {
                animator.start()
                set.start()
                AdSlotManager.instance.requestAd(2000)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })

        enter.start()

        // The launch runs in lifecycleScope, so the delayed close button and the count-up stop if
        // the dialog's lifecycle ends first.
        lifecycleScope.launch {
            delay(250)
            binding.closeButton.setVisible()
            // Counts from 0 up to the value computeProgress returns for the coin count over 1200
            // ms; TextUpdateListener writes each frame into coinText using the format built below.
            ValueAnimator.ofFloat(0f, app.dialog.DialogUtils.computeProgress(TaskCenter, coinNum.toFloat()).toFloat())
                .setDuration(1200)
                .apply {
                    val format = StringFormatter.format("%1\$01.", StringTable.decode("", ""), "")
                    interpolator = AccelerateInterpolator()
                    addUpdateListener(TextUpdateListener(binding.coinText, format))
                    start()
                }

        }

        // 如果点击，立刻请求广告
        var lastClickTime = 0L
        // Clicks closer than 700 ms are ignored: with clicks at 1000 ms and 1500 ms the difference
        // is 500, so the second is dropped, while a third at 1800 ms passes.
        binding.coinIcon.setOnClickListener {

            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime > 700) {
                lastClickTime = SystemClock.elapsedRealtime()

                notifyActivityTertiary()

                AdSlotManager.instance
                    .loadAd(
                        2000, listener = this@CoinRewardDialog, scope = lifecycleScope
                    )
            }
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Banner ad for the container, with width taken from a dimension resource; the container
        // is shown only once an ad loads and is hidden again on a show error or close.
        AdSlotManager.instance.loadAd(1041,
            resources.getDimension(R.dimen.ad_container_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    binding.adContainer.setVisible()
                    adFlyweight.show(
                        requireActivity(), binding.adContainer, object : AdListener {
                            override fun onAdClicked() {

                            }

                            override fun onAdError(adError: ApiError) {
                                binding.adContainer.setGone()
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
                                binding.adContainer.setGone()
                            }

                            override fun onAdShown() {

                            }

                        })
                }

                override fun onAdFailed() {

                }
            }, lifecycleScope
        )

        // Events are received only while the dialog is at least STARTED, on the main dispatcher.
        EventBusProvider.get(EventBus::class.java)
            .observe(
                this,
                TaskCompletedMessage::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { it: Any ->
                val event = it as TaskCompletedMessage
                // Completions for other task positions are skipped so that only this dialog's task
                // updates its count.
                if (event.taskPosition != taskPosition) return@observe

                notifyActivitySecondary()
                notifyActivityPrimary()

                lifecycleScope.launch {
                    delay(250)
                    // The new reward replaces coinNum before the count-up starts, so a later
                    // onDismiss posts this value.
                    coinNum = event.taskReward
                    ValueAnimator.ofFloat(0f, app.dialog.DialogUtils.computeProgress(TaskCenter, coinNum.toFloat()).toFloat())
                        .setDuration(1000)
                        .apply {
                            val format = StringFormatter.format("%1\$01.", StringTable.decode("", ""), "")
                            interpolator = AccelerateInterpolator()
                            addUpdateListener(TextUpdateListener(binding.coinText, format))
                            start()
                        }
                }
            }

    }


    /**
     * Hides the close button and scales the layer from 1 to 0 over 300 ms; the real dismiss runs
     * only when that animation ends, so a second tap can't arrive mid-shrink.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.setGone()
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { va ->
                val value = va.animatedValue as Float
                binding.layer.scaleX = value
                binding.layer.scaleY = value
            }
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    super@CoinRewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(p0: Animator) {

                }


                override fun onAnimationRepeat(p0: Animator) {

                }

            })
        }.start()


    }

    /**
     * Runs after the actual dismiss: the reward listener first, then RewardMessage with the
     * current coinNum, then ClaimRewardEvent, all posted with zero delay, and finally the base
     * class handling.
     */
    override fun onDismiss(dialog: DialogInterface) {

        rewardListener?.onReward()

        val rewardMessage = RewardMessage(coinNum)
        EventBusProvider.get(EventBus::class.java)
            .post(RewardMessage::class.java.name, rewardMessage, 0L)


        val claimRewardEvent = ClaimRewardEvent()
        EventBusProvider.get(EventBus::class.java)
            .post(ClaimRewardEvent::class.java.name, claimRewardEvent, 0L)

        super.onDismiss(dialog)

    }

    /**
     * Load callback for the coin-icon ad: the ad is shown over the dialog's root view with this
     * dialog receiving the show callbacks.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        notifyActivityPrimary()

        adFlyweight.show(requireActivity(), binding.root, this)
    }

    /**
     * A failed load shows a toast and sends the same activity notification as a successful load,
     * so callers are told either way.
     */
    override fun onAdFailed() {
        ToastUtils.showText(StringTable.decode("", ""))
        notifyActivityPrimary()
    }

    /**
     * Zero dim leaves the background undimmed, and -1 for width and height fills the screen.
     */
    override fun getDimAmount(): Float = 0f
    override fun getWidth(): Int = -1  // MATCH_PARENT
    override fun getHeight(): Int = -1

    /**
     * The screen lock call is repeated on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        ScreenLock.lockScreen(requireActivity(), true)
    }

    override fun onAdClicked() {

    }

    /**
     * Once the ad is shown, a further ad slot is requested, sized from a dimension resource.
     */
    override fun onAdShown() {
        AdSlotManager.instance.requestAd(
            1040, resources.getDimension(R.dimen.retry_ad_width)
                .toInt(), 0
        )
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.showText(StringTable.decode("", ""))
        notifyActivityPrimary()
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
        // Shows a hint, then hands the uuid, slot, platform, ad id, price and activity time from
        // the close callback to TaskCenter under this dialog's task position.
        showHintTextIn(StringTable.decode("", ""))

        TaskCenter.recordTaskPosition(
            taskPosition,
            ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
        )


    }

    override fun getAnalyticsName(): String {
        return StringTable.decode("", "")
    }

}
