package app.dialog

import adcore.AdEventListener
import adcore.AdFlyweight
import adcore.ArgChecker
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
import animation.AnimationFactory
import com.app.mobile.ui.core.R
import databinding.RewardDialogBinding
import eventbus.EventBus
import eventname.EventNameBuilder
import toast.ToastUtils
import logging.Logging
import strings.StringTable
import app.task.TaskCenter
import taskdata.TaskRecord
import app.task.reward.NoviceTaskCompletedMessage
import taskevent.TaskPositionEvent
import app.util.AppContext
import app.util.ToastHelper
import util.ViewUtils
import app.ads2.WalletManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class RewardAdDialog3 : BaseBindingDialog<RewardDialogBinding>(), AdLoadListener,
    AdEventListener {

    companion object {
        fun newInstance(taskPosition: String, novice: Boolean = false) = RewardAdDialog3().apply {
            arguments = Bundle().apply {
                putString(StringTable.get("", ""), taskPosition)
                putBoolean(StringTable.get("", ""), novice)
            }
        }
    }

    val taskPosition by lazy {
        arguments?.getString(StringTable.get("", ""))
            ?: StringTable.get("", "")
    }
    val novice by lazy { arguments?.getBoolean(StringTable.get("", "")) ?: false }
    var viewReady = false
    var adSlotId: Int? = null
    var isFirstResume = true

    val countdown by lazy {
        Interval(5L - 1L, 1, TimeUnit.SECONDS)
            .subscribe(CountdownTickHandler(this))
            .finish(CountdownFinishHandler(this))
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

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.post(NoviceState(novice))
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        }
    }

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


        AdSlotManager.getInstance().preloadAd(2000)
        AdSlotManager.getInstance().preloadAd(1020)


        setCancelableOutside(false)
        setCancelable(false)

        val startAnimation = AnimationFactory.createGrowAnimator(binding.rewardIcon)
        val animatorSpr = AnimationFactory.createHandWaveAnimator(binding.coinLeft, binding.coinRight)
        AnimationFactory.createDialogEnterAnimator(binding.rewardLayer).apply {
            addListener(ChainedAnimatorListener(startAnimation, animatorSpr))
            start()
        }
        // The close button only appears after a short delay
        lifecycleScope.launch {
            delay(3500)
            ViewUtils.setVisible(binding.closeButton)
        }

        AdSlotManager.getInstance().loadFlyweight(
            1041,
            this.resources.getDimension(R.dimen.dialog_ad_width)
                .toInt(), 0, object : AdLoadListener {
                override fun onFlyweightLoaded(adFlyweight: AdFlyweight) {
                    activity?.let { adFlyweight.showAd(it, binding.adFrame, null) }
                }

                override fun onAdFailed() {

                }
            }, lifecycleScope
        )

        binding.rewardIcon.setOnClickListener {
            it.isClickable = false
            onActionClicked()
            EventReporter.trackError(EventNameBuilder.build(getAnalyticsName(), "_click"))
            EventReporter.trackTrigger(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_trigger"))
            AdSlotManager.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
        }

        binding.closeButton.setOnClickListener {
            EventReporter.trackError(EventNameBuilder.build(getAnalyticsName(), "_close"))
            ViewUtils.setGone(binding.closeButton)
            dismissAllowingStateLoss()
        }

        val coinNum = WalletManager.getCoinCount()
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
            str.setSpan(PrivacyLinkSpan(Color.parseColor(StringTable.get("", ""))), 2, str.indexOf(
                StringTable.get("", "")
            ), SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(TermsLinkSpan(Color.parseColor(StringTable.get("", ""))), str.indexOf(
                StringTable.get("", "")
            ) + 3, str.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.hintText.text = str
        }

        EventBus.subscribe<NoviceTaskCompletedMessage>(
            this,
            state = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            replay = false
        ) { event ->
            lifecycleScope.launch {
                ProgressUpdater(this@RewardAdDialog3)
            }
        }
        EventBus.subscribe<TaskPositionEvent>(
            this,
            state = Lifecycle.State.STARTED,
            dispatcher = Dispatchers.Main.immediate,
            replay = false
        ) { event ->
            lifecycleScope.launch {
                ProgressCounterTask(this@RewardAdDialog3)
            }
            if (event.taskPosition == this@RewardAdDialog3.taskPosition) {
                val id = adSlotId
                if (id != null && AdSlotManager.getInstance().isAdReady(id, 0, 0)) {
                    AdSlotManager.getInstance().loadAd(id, listener = object : AdLoadListener {
                        override fun onFlyweightLoaded(adFlyweight: AdFlyweight) {
                            adFlyweight.showAd(activity ?: return, binding.adContainer, object : AdEventListener {
                                override fun onAdShown() {
                                }

                                override fun onAdError(adError: ApiError) {
                                    ToastUtils.showError("", "", ToastHelper)
                                }

                                override fun onRewardAdShow() {
                                    EventReporter.trackShow(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_show"))
                                    AdSlotManager.getInstance().requestAd(
                                        1041,
                                        AppContext.context!!.resources.getDimension(R.dimen.preload_ad_width)
                                            .toInt(), 0
                                    )
                                }

                                override fun onAdBidResult(
                                    uuid: String, slotId: Int,
                                    platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
                                ) {
                                    EventReporter.trackClick(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_load_success"))
                                    ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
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

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                WindowFocusPoller(this@RewardAdDialog3)
            }
        }

    }

    fun launchCoinReward(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
           CoinGrantTask(coinNum, this@RewardAdDialog3)
        }
    }

    override fun onFlyweightLoaded(adFlyweight: AdFlyweight) {
        EventReporter.trackClick(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_load_success"))
        notifyActivityPrimary()
        activity?.let { adFlyweight.showAd(it, binding.adContainer, this) }
    }

    override fun onAdFailed() {
        ToastHelper.showToast(StringTable.get("", ""))
        notifyActivityPrimary()
    }

    override fun onAdShown() {
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.showError("", "", ToastHelper)
    }

    override fun onRewardAdShow() {
        EventReporter.trackShow(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_show"))
        AdSlotManager.getInstance().requestAd(
            1041,
            AppContext.context!!.resources.getDimension(R.dimen.preload_ad_width).toInt(), 0
        )
    }

    override fun onAdBidResult(
        uuid: String, slotId: Int,
        platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String
    ) {
        ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackPage(EventNameBuilder.build(getAnalyticsName(), "_reward_ad_close"))
        showHintText(StringTable.get("", ""))
       TaskCenter.instance.recordTaskPosition(taskPosition, TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime))
    }
}
