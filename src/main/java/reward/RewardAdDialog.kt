/*
 * Shows a full-screen reward dialog whose confirm button plays an internal ad and then hands off
 * to result dialogs posted on an event bus. setupViews fills in the amount, staggers the entry
 * animations and starts a countdown that clicks confirm on the user's behalf. The first confirm
 * click calls loadRewardAd, which races the ad with id 1020 against a 3-second timer. Either path
 * sets canClose, so the next click calls showResult(true). When that ad closes, errors or fails to
 * load, showExpressAd waits 2 seconds and then loads the ad with id 1040 into adCard.
 */
package reward

import animations.createBounceAnimator
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import ad.base.AdFlyweight
import ad.base.ShowCallback as AdListener
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.events.EventNameBuilder
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import com.app.mobile.ui.core.R
import databinding.RewardDialogBinding
import com.app.mobile.ui.core.createAdController
import app.reward.dialog.TaskStatusManager
import app.events.EventReporter
import app.ads2.WalletManager
import eventbus.EventBus as EventSink
import eventbus.ServiceLocator
import app.sound.SoundPlayer
import strings.StringTable
import app.task.TaskCenter
import app.time.TimeTracker
import app.util.CountdownTimer
import app.util.ViewUtils
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog : BaseBindingDialogFragment<RewardDialogBinding>() {
    override fun getAnalyticsName(): String = StringTable.decode("", "")
    /**
     * Both dimensions are MATCH_PARENT, so the dialog covers the whole window.
     */
    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight() = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * Becomes true once the ad is shown or the 3-second timer fires. While it is false, confirm
     * starts the ad; once it is true, confirm ends the flow. It also keeps an ad that loads late
     * from being shown.
     */
    var canClose = false

    /**
     * Created on first use and shared by loadRewardAd, the ad callbacks and showResult, so every
     * dismiss call acts on this same instance.
     */
    private val loadingDialog by lazy { createAdController() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RewardDialogBinding.inflate(inflater, container, false)

    override fun setupViews() {
        SoundPlayer.play(R.raw.AcA5c421ccc)

        // rightPadding is read as hundredths. 300 has no remainder and shows as the integer 3,
        // while 250 becomes 2.5f and is formatted with the decoded DecimalFormat pattern.
        binding.amountText.text = AppConfigManager.run {
            if (currentDimensions().rightPadding % 100 == 0) {
                currentDimensions().rightPadding / 100
            } else {
                DecimalFormat(StringTable.decode("", "")).format(currentDimensions().rightPadding / 100f)
            }
        }.toString()
        // The fade view appears after 500 ms and goes from 0.2 to full alpha in 150 ms. Only when
        // that ends does adLayer appear, 180 ms later, and scale from 0.7 to 1 in 250 ms, so
        // adLayer starts about 830 ms after setup.
        lifecycleScope.launch {
            delay(500)
            ViewUtils.setVisible(binding.fadeView)
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener { (it.animatedValue as Float).let(binding.fadeView::setAlpha) }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        lifecycleScope.launch {
                            delay(180)
                            ViewUtils.setVisible(binding.adLayer)
                            ValueAnimator.ofFloat(0.7f, 1f).also {
                                it.duration = 250
                                it.interpolator = LinearInterpolator()
                                it.addUpdateListener { anim ->
                                    binding.adLayer.scaleX = anim.animatedValue as Float
                                    binding.adLayer.scaleY = anim.animatedValue as Float
                                }
                            }.start()
                        }
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }.start()
        }

        // Closing runs showResult(false), so no WalletDialog follows. CloseDialog is posted at
        // once, ahead of the ResultDialog that showResult posts after its delay.
        binding.closeButton.setOnClickListener {
            EventReporter.trackError(EventNameBuilder.build(getAnalyticsName(), "_click_close"))
            showResult(false)
            ServiceLocator.get(EventSink::class.java)
                .post(CloseDialog::class.java.name, CloseDialog(), 0L)
        }
        // Turning clickability off stops repeated clicks and the countdown from starting a second
        // ad load. loadRewardAd turns it back on when the ad shows or after 3 seconds.
        binding.confirmButton.setOnClickListener { view ->
            EventReporter.trackError(EventNameBuilder.build(getAnalyticsName(), "_click_total"))
            if (canClose) {
                showResult(true)
            } else {
                view.isClickable = false
                loadRewardAd()
            }
        }
        // When the countdown finishes it clicks confirm for the user, but only if the button is
        // still clickable, so it does nothing while an ad load is pending.
        CountdownTimer.start(
            2,
            lifecycleScope,
            {},
            onFinished = {
                binding.confirmButton.let {
                    if (it.isClickable) {
                        it.performClick()
                    }
                }
            }
        )
        createBounceAnimator(binding.confirmButton).start()
    }

    /**
     * isWallet decides whether WalletDialog is posted after ResultDialog. Confirm passes true and
     * close passes false.
     */
    fun showResult(isWallet: Boolean) {

        ViewUtils.setInvisible(binding.layout)

        val manager = TaskStatusManager

        // 按广告价格选择标签
        val adRecord = manager.loadAdRecord()
        // A missing record or price counts as 0. Only a price above 3000000 picks the first tag,
        // so a price of exactly 3000000 picks the second.
        var tag = if ((adRecord?.price ?: 0) > 3000000) {
            StringTable.decode("", "")
        } else {
            StringTable.decode("", "")
        }

        TaskCenter.adRequestSender.recordTaskPosition(
            tag,
            manager.adConfig
        )

        // Marks the task finished and hands the current time to WalletManager, in this dialog's
        // own scope.
        lifecycleScope.launch {
            TaskCenter.setTaskFinished(true)

            WalletManager.setZeroTime(TimeTracker.currentTime())
        }

        // The delayed steps run in the loading dialog's scope. After 1500 ms both dialogs are
        // dismissed with state loss allowed and ResultDialog is posted, followed by WalletDialog
        // when isWallet is true.
        loadingDialog.also {
            it.lifecycleScope.launch {
                delay(1500)
                it.dismissAllowingStateLoss()
                dismissAllowingStateLoss()
                ServiceLocator.get(EventSink::class.java)
                    .post(ResultDialog::class.java.name, ResultDialog(), 0L)
                if (isWallet) {
                    ServiceLocator.get(EventSink::class.java)
                        .post(
                            WalletDialog::class.java.name,
                            WalletDialog(),
                            0L
                        )
                }
            }
        }.show(
            requireActivity().supportFragmentManager,
            StringTable.decode(
                "",
                ""
            )
        )
    }

    private fun showExpressAd() {
        EventReporter.trackEvent(EventNameBuilder.build(getAnalyticsName(), "_showExpressAd"))

        // Loads the ad with id 1040, sized by the Grrr5rrG156 dimension. A failure is ignored,
        // leaving adCard as it was.
        AdSlotManager.instance.loadAd(
            1040, resources.getDimension(R.dimen.Grrr5rrG156).toInt(), 0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    // 显示出来
                    ViewUtils.setVisible(binding.adCard)
                    // The ad is shown and requestAd is called only while the fragment has an
                    // activity, though adCard has already been made visible either way.
                    activity?.let {
                        adFlyweight.show(
                            it,
                            binding.adCard,
                            null
                        )
                        AdSlotManager.instance.requestAd(
                            1040, resources.getDimension(
                                R.dimen.Grrr5rrG156
                            ).toInt()
                        )
                    }
                }

                override fun onAdFailed() {

                }

            },
            lifecycleScope
        )
    }

    /**
     * Whichever comes first, the ad being shown or the 3-second timer, sets canClose and turns
     * confirm back on.
     */
    fun loadRewardAd() {

        // 3 秒内没有展示广告则允许继续
        lifecycleScope.launch {
            loadingDialog.show(
                requireActivity().supportFragmentManager,
                StringTable.decode(
                    "",
                    ""
                )
            )
            delay(3000)
            // If no ad has been shown within 3 seconds, the loading dialog is closed and confirm
            // is turned back on, so the next click calls showResult(true).
            if (!canClose) {
                loadingDialog.dismissAllowingStateLoss()
                canClose = true
                binding.confirmButton.isClickable = true
            }
        }

        AdSlotManager.instance.loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackClick(
                        EventNameBuilder.build(
                            getAnalyticsName(),
                            "_internal_ad_load_success"
                        )
                    )

                    // Called for id 1020 right after a successful load, before checking whether
                    // the ad should still be shown.
                    AdSlotManager.instance.requestAd(
                        1020
                    )

                    // Skipped once the timer has set canClose, so an ad that finishes loading
                    // after 3 seconds is never shown over the dialog.
                    if (!canClose) {
                        adFlyweight.show(requireActivity(), binding.layout, object : AdListener {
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
                                    EventNameBuilder.build(
                                        getAnalyticsName(),
                                        "_internal_ad_close"
                                    )
                                )
                                // Waits 2 seconds after the ad closes before loading the ad with
                                // id 1040 into adCard.
                                lifecycleScope.launch {
                                    delay(2000)
                                    showExpressAd()
                                }
                            }

                            override fun onAdClicked() {
                                EventReporter.trackAdEvent(
                                    EventNameBuilder.build(
                                        getAnalyticsName(),
                                        "_internal_ad_click"
                                    )
                                )
                            }

                            override fun onAdShown() {
                                EventReporter.trackAdEvent(
                                    EventNameBuilder.build(
                                        getAnalyticsName(),
                                        "_internal_ad_show"
                                    )
                                )
                                // Showing the ad is what unlocks confirm; the next click, whether
                                // by hand or by the countdown, calls showResult(true).
                                canClose = true
                                binding.confirmButton.isClickable = true
                                loadingDialog.dismissAllowingStateLoss()
                            }

                            // On a show error canClose stays false until the 3-second timer sets
                            // it, and the ad with id 1040 is loaded after 2 seconds.
                            override fun onAdError(adError: ApiError) {
                                loadingDialog.dismissAllowingStateLoss()

                                lifecycleScope.launch {
                                    delay(2000)
                                    showExpressAd()
                                }
                            }
                        })
                    }
                }

                // A load failure leaves canClose to the 3-second timer and loads the ad with id
                // 1040 after 2 seconds.
                override fun onAdFailed() {
                    loadingDialog.dismissAllowingStateLoss()

                    lifecycleScope.launch {
                        delay(2000)
                        showExpressAd()
                    }
                }
            },
            scope = lifecycleScope
        )
    }
}
