package app.dialog

import ad.base.AdFlyweight
import ad.base.ShownListener
import ad.error.AdError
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
import app.dialog.CoinCollector
import app.data.RepositoryFactory
import app.databinding.DialogRewardAdBinding
import app.task.TaskManager
import app.task.RewardMessage
import app.ads2.WithdrawDatabaseHolder
import app.ui.NoviceStateHelper
import app.util.AppContext
import app.log.LogUtil
import app.util.ViewUtils
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import server.task.TaskRecord

class RewardAdDialog : BaseBindingDialog<DialogRewardAdBinding>(), AdLoadListener, ShownListener {

    private var coinNum: Int = 0
    private var taskPosition: String = ""
    override fun getAnalyticsName(): String = StringTable.decode("", "")
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardAdBinding =
        DialogRewardAdBinding.inflate(inflater, container, false)
    override fun getDimAmount(): Float = 0.9f
    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
    override fun setupViews() {
        coinNum = arguments?.getInt(StringTable.decode("", "")) ?: 0
        taskPosition = arguments?.getString(StringTable.decode("", "")) ?: StringTable.decode("", "")
        setCancelableOutside(false)
        isCancelable = false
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
        AdSlotManager.getLazyInstance().preloadAd(2000)
        var lastClickTime = 0L
        binding.rewardButton.setOnClickListener {
            // ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime > 700L) {
                lastClickTime = SystemClock.elapsedRealtime()
                showLoading()
                AdSlotManager.getLazyInstance().requestRewardAd(2000, listener = this, scope = lifecycleScope)
            }
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val immediate = Dispatchers.Main.immediate
        val state = Lifecycle.State.STARTED
        // events are delivered by the class name of the event type
        ServiceLocator.get(EventBus::class.java).subscribe(this, TaskManager::class.java.name, state, immediate, false) { event: TaskManager ->
            if (event.uuid == taskPosition) {
                hideHint()
                hideLoading()
                lifecycleScope.launch {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun collectCoinUpdates() {
        lifecycleScope.launch {
            RepositoryFactory.instance.coinFlow().collect {
                hideLoading()
            }
        }
    }

    private fun collectTaskUpdates() {
        lifecycleScope.launch {
            RepositoryFactory.instance.coinFlow().collect {
                hideHint()
            }
        }
    }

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

    override fun onResume() {
        super.onResume()
        NoviceStateHelper.setActive(this.requireActivity(), true)
    }

    fun loadRewardAd() {
        AdSlotManager.getLazyInstance().loadAd(1041, resources.getDimension(R.dimen.ad_width).toInt(), 0, object : AdLoadListener {
            override fun onAdFailed() {
            }

            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                ViewUtils.setVisible(binding.adContainer)
                AdSlotManager.getLazyInstance().requestAd(1041, AppContext.getContext()!!.resources.getDimension(R.dimen.ad_width).toInt(), 0)
                adFlyweight.show(this@RewardAdDialog.requireActivity(), binding.adContainer, object : ShownListener {
                    override fun onAdShown() {
                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdShowFailed(adError: AdError) {
                        ViewUtils.setInvisible(binding.adContainer)
                    }

                    override fun onAdBidResult(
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

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        hideLoading()
        ViewUtils.setInvisible(binding.loadingView)
        adFlyweight.show(requireActivity(), binding.contentLayout, this)
    }

    override fun onAdFailed() {
        LogUtil.e(StringTable.decode("", ""))
        hideLoading()
    }

    override fun onAdShown() {
    }

    override fun onAdClosed() {
        AdSlotManager.getLazyInstance().requestAd(1040, resources.getDimension(R.dimen.ad_width).toInt(), 0)
    }

    override fun onAdShowFailed(adError: AdError) {
        LogUtil.e(StringTable.decode("", ""))
        hideLoading()
    }

    override fun onAdBidResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        hintText(StringTable.decode("", ""))
        WithdrawDatabaseHolder.recordTaskPosition(taskPosition, TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime))
        collectCoinUpdates()
        collectTaskUpdates()
    }
    private fun callSuperDismiss() {
        super.dismissAllowingStateLoss()
    }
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

    companion object {
        fun newInstance(coinNum: Int, taskPosition:String?=null): RewardAdDialog = RewardAdDialog().apply {
            arguments = Bundle().apply {
                putInt(StringTable.decode("", ""), coinNum)
                putString(StringTable.decode("", ""), taskPosition)
            }
        }
    }
}
