package app.ads2

import ad.base.AdCore
import ad.base.AdEventCallback
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ad.model.AdSlot
import app.award.viewmodel.ToastUtils
import app.bus.EventPoster
import app.callback.ActivityCallback
import app.common.AppContext
import app.common.truncateToHour
import app.error.ApiError
import app.event.EventStore
import app.event.EventStoreProvider
import app.task.TaskCenter
import app.time.TimeTracker
import app.ui.reward.WithdrawDialog
import app.util.AdRuntime
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 签到弹窗
 */
class CheckInFragment : ExtendDialog<FragmentCheckInBinding>() {
    val adSequencer = AdSequencer()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCheckInBinding {
        return FragmentCheckInBinding.inflate(inflater, container, false)
    }

    override fun onInitialize() {
        initWalletAdapter()

        binding.actionButton.setOnClickListener {
            pushWatchEvent()

            val itemData = adapter.walletItems[adapter.selectedIndex]
            val builder = AdManager.createBuilder()
                .setPositionName(getPositionName("SJsj"))
                .setAsyncAdStep(itemData.progressLabel != null)
                .setSlotId(itemData.slotId)

            if (itemData.isRetry) {
                SlotFinder.queryFilledSlot(10L)?.let { item ->
                    adSequencer.loadAd(
                        item,
                        AdRuntime.Constants.positionId,
                        SlotFinder.getSplashAdId(),
                        AdRuntime.Config.adCode,
                        AdLoader(this),
                        builder.build()
                    )
                    return@setOnClickListener
                }
            }

            adSequencer.loadAd(
                AdRuntime.Constants.positionId,
                AdRuntime.Constants.slotId.toLong(),
                SlotFinder.getSplashAdId(),
                AdRuntime.Config.adCode,
                RetryAdLoader(this),
                builder.build()
            )
        }

        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.noAdOverlay.setOnClickListener {
            updateLoadingUI(true, "")
            adSequencer.reportEvent(AdRuntime.Constants.positionId, 1)
        }
    }

    class AdLoader(val fragment: CheckInFragment) : AdLoadListener {

        class AdLoaderCallback(val fragment: CheckInFragment) : AdEventCallback {
            override fun onAdShown() {
            }

            override fun onAdClicked() {
            }

            override fun onAdError(adError: ApiError) {
                ToastUtils.showToast("", "", AppContext.instance)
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
                AdCore.log("", "", uuid, "", "", adId, "", "", requestId)
                
                fragment.notifyActivityPrimary()
                
                fragment.showHintText(StringTable.getString("", ""))
                
                TaskCenter.recordTaskPosition(
                    taskId = StringTable.getString("", ""),
                    adSlot = AdSlot(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                
                val event = ReportAction()
                val store = EventStoreProvider.get(EventStore::class.java)
                val name = ReportAction::class.java.name
                EventPoster.post("", "", name, store, name, event, 0L)
            }
        }

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            fragment.notifyActivityPrimary()
            
            if (fragment.activity != null) {
                adFlyweight.showAd(
                    fragment.requireActivity(),
                    bindingOf(fragment).adContainer,
                    AdLoaderCallback(fragment)
                )
            }
        }

        override fun onAdFailed() {
            ToastUtils.showToast("", "", AppContext.instance)
            fragment.notifyActivityPrimary()
        }
    }

    class RetryAdLoader(val fragment: CheckInFragment) : AdLoadListener {

        class RetryAdLoaderCallback(val fragment: CheckInFragment) : AdEventCallback {
            override fun onAdShown() {
            }

            override fun onAdClicked() {
            }

            override fun onAdError(adError: ApiError) {
                ToastUtils.showToast("", "", AppContext.instance)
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
                AdCore.log("", "", uuid, "", "", adId, "", "", requestId)
                
                fragment.notifyActivityPrimary()
                
                fragment.showHintText(StringTable.getString("", ""))
                
                TaskCenter.recordTaskPosition(
                    taskId = StringTable.getString("", ""),
                    adSlot = AdSlot(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                
                val event = ReportAction()
                val store = EventStoreProvider.get(EventStore::class.java)
                val name = ReportAction::class.java.name
                EventPoster.post("", "", name, store, name, event, 0L)
            }
        }

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            fragment.notifyActivityPrimary()
            
            adFlyweight.showAd(
                fragment.requireActivity(),
                bindingOf(fragment).adContainer,
                RetryAdLoaderCallback(fragment)
            )
        }

        override fun onAdFailed() {
            ToastUtils.showToast("", "", AppContext.instance)
            fragment.notifyActivityPrimary()
        }
    }

    class CloseAction(val fragment: CheckInFragment) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            fragment.dismissAllowingStateLoss()
        }
    }

    private fun initWalletAdapter() {
        adapter.walletItems.addAll(adSequencer.walletEntries)
        adapter.selectedIndex = 0

        adapter.apply {
            selectionListener = WalletItemSelector(this@CheckInFragment)
        }
    }

    class WalletItemSelector(val fragment: CheckInFragment) : WalletItemListener {
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            val walletService = WalletService

            val showWithdraw = walletService.getCurrentWallet()?.run {
                walletService.coinLimit >= coin && this.remain > 0
                        && additionalInfo?.canWithDraw == true
            } ?: false
            if (showWithdraw) {
                fragment.claimReward()
                return
            }
            WithdrawDialog.show(
                fragment.childFragmentManager,
                adapterOf(fragment).walletItems[fragment.adapter.selectedIndex]
            )
        }
    }

    /**
     * 顶部起开始晃动
     */
    private var bounceAnimator = ObjectAnimator.ofFloat(binding.topIcon, "translationY", 0f, 20f, 0f).apply {
        duration = 1000
        repeatCount = ObjectAnimator.INFINITE
        interpolator = AccelerateDecelerateInterpolator()
    }

    fun updateProgress() {
        lifecycleScope.launch {
            delay(100)
            val progress = WalletService.abUpdateUserInfo()
            bindingOf(this@CheckInFragment).progressBar.setProgress(100 * progress / 5)
            bindingOf(this@CheckInFragment).progressText.setText(getString(R.string.AccAc5cc877, progress, 5))
            bindingOf(this@CheckInFragment).progressHint.setText(getString(R.string.CvvvC688vv2, 5))

            val currentTime = TaskCenter.getZeroTime()
            val targetTime = TimeTracker.startTime.truncateToHour() + 24 * 3600 * 1000
            if (currentTime == targetTime) {
                bindingOf(this@CheckInFragment).actionButton.setImageResource(R.drawable.Fpp9Fpp0p)
                bindingOf(this@CheckInFragment).actionButton.isEnabled = false
                bounceAnimator.end()
            } else {
                bindingOf(this@CheckInFragment).actionButton.setImageResource(R.drawable.FppF760p0pp)
                bindingOf(this@CheckInFragment).actionButton.isEnabled = true
                bounceAnimator.start()
            }
        }
    }
}
