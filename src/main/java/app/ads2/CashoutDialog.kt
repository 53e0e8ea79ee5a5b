/*
 * A full-screen dialog that tracks progress toward a cash-out, where coinFlow must reach totalFlow
 * (fixed at 5) before the claim button hands the wallet item to the presenter. While progress is
 * short, the claim button loads a rewarded ad, and the close callback passes the ad details to
 * TaskCenter and posts an AdRewardEvent. Progress is read back from CoinManager whenever a
 * TaskProgressEvent arrives. An hourly countdown clears progress below 5 once an hour has passed
 * since CoinManager's last update time. Two flow collectors redraw the progress bar and texts
 * while the dialog is resumed.
 */
package app.ads2

import ad.base.ArgChecks
import ad.base.AdFlyweight
import ad.base.AdShowListener
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.PresenterBindingFragment
import app.task.reward.LocalTaskCompletedMessage as TaskProgressEvent
import app.task.TaskCenter
import app.events.EventReporter as EventTracker
import app.util.setGone
import app.util.setVisible
import app.util.CountdownTimer
import toast.ToastStyle as DefaultToast
import app.util2.StringTable
import com.app.mobile.ui.core.R
import databinding.DialogCashoutBinding
import eventbus.ServiceLocator as AppScopeViewModels
import eventbus.EventBusCore
import app.dialog.EventReporter as EventPoster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.screen.ScreenUtils
import server.task.ServerTaskParams as TaskRecord
import app.time.TimeTracker
import app.util.ToastHelper
import toast.ToastUtils

class CashoutDialog : PresenterBindingFragment<DialogCashoutBinding>() {

    override fun getDimAmount(): Float = 0.85f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getAnalyticsName(): String = StringTable.decode("", "")

    /**
     * Passed unchanged to onWalletItemSelected, so whatever parseItem returns, null included,
     * reaches the presenter.
     */
    var cashConfig: WalletItem? = null
    private val viewModel: WithdrawViewModel by viewModels()

    override fun setupViews() {
        cashConfig = parseItem(arguments?.getString(StringTable.decode("", "")))
        // Falls back to 0 when there is no parsed item.
        viewModel.levelFlow.value = cashConfig?.coin ?: 0
        viewModel.coinFlow.value = CoinManager.currentProgress()
        // Same limit of 5 that startCountdown and restartCountdown use when deciding whether to
        // reset progress.
        viewModel.totalFlow.value = 5
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.claimButton.setOnClickListener {
            // With coins 3 and total 5 the ad path runs; at 5 the dialog closes and the item is
            // selected.
            if (viewModel.coinFlow.value >= viewModel.totalFlow.value) {
                dismissAllowingStateLoss()
                presenter?.onWalletItemSelected(cashConfig)
            } else {
                EventTracker.trackClick(StringTable.decode("", ""))
                // Each ad outcome handled below except a detached dialog calls
                // notifyActivityPrimary to undo this.
                notifyActivityTertiary()
                AdSlotManager.instance.loadAd(2000, listener = AdShowCallback(this), scope = lifecycleScope)
            }
        }
        // A collect suspends until its flow completes, so each flow is collected in its own
        // coroutine.
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.coinFlow.collect { updateProgress(it) }
            }
        }
        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.totalFlow.collect { updateTotal(it) }
            }
        }
        val eventBus = AppScopeViewModels.getViewModel(EventBusCore::class.java)
        val eventName = TaskProgressEvent::class.java.name
        // Re-reads CoinManager instead of incrementing, so coinFlow mirrors the stored count; with
        // total 5 and coins 3 the toast reports 2 remaining.
        eventBus.observeEvent(this, eventName, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { _: TaskProgressEvent ->
            viewModel.coinFlow.value = CoinManager.currentProgress()
            if (viewModel.coinFlow.value >= viewModel.totalFlow.value) {
                ToastHelper.showToast("", "", DefaultToast)
            } else {
                ToastUtils.showText("" + (viewModel.totalFlow.value - viewModel.coinFlow.value) + "个任务就能提现了哦～")
            }
        }
        startCountdown()
        binding.adView.setVisible()
        binding.adView.playAnimation()
    }

    private class AdShowCallback(private val dialog: CashoutDialog) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            // Returns without showing anything if the fragment is no longer attached to an
            // activity.
            val activity = dialog.activity ?: return
            dialog.notifyActivityPrimary()
            val rootLayout = dialog.binding.rootLayout
            adFlyweight.show(activity, rootLayout, RewardCallback(dialog, activity))
        }

        override fun onAdFailed() {
            dialog.notifyActivityPrimary()
            ToastHelper.showToast("", "", DefaultToast)
        }
    }

    private class RewardCallback(private val dialog: CashoutDialog, private val activity: FragmentActivity) : AdShowListener {
        override fun onAdClicked() {}

        override fun onAdError(error: ApiError) {
            dialog.notifyActivityPrimary()
            ToastHelper.showToast("", "", DefaultToast)
        }

        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            // The ad ids are checked before the task record below is built from the same values.
            ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            dialog.showHintTextIn(StringTable.decode("", ""))
            TaskCenter.recordTaskPosition(StringTable.decode("", ""), TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime))
            val event = AdRewardEvent()
            val eventBus = AppScopeViewModels.getViewModel(EventBusCore::class.java)
            val eventName = AdRewardEvent::class.java.name
            EventPoster.reportEvent("", "", eventName, eventBus, eventName, event, 0L)
        }

        override fun onAdShown() {
            // Once an ad is shown, requests another slot sized to the screen width and the banner
            // height dimension.
            AdSlotManager.instance.requestAd(1040, ScreenUtils.getScreenWidth(activity), dialog.resources.getDimension(R.dimen.ad_banner_height).toInt())
        }
    }

    private fun startCountdown() {
        lifecycleScope.launch {
            // An hour (3600000 ms) since the last update counts as expired: progress under 5 is
            // cleared, while progress of 5 or more is kept, and the zero time moves to now either
            // way.
            if (CoinManager.lastUpdateTime() + 3600000L < TimeTracker.now()) {
                if (CoinManager.currentProgress() < 5) CoinManager.reset()
                viewModel.coinFlow.value = CoinManager.currentProgress()
                CoinManager.setZeroTime(TimeTracker.now())
            }
            // Remaining seconds; last update at T and now at T+600 s gives (3600000 - 600000) /
            // 1000 = 3000.
            val lastDuration = (CoinManager.lastUpdateTime() + 3600000L - TimeTracker.now()) / 1000
            CountdownTimer.start((lastDuration).toInt(), lifecycleScope,
                { seconds: Int ->
                    binding.resetText.text = TimeTracker.formatDuration(seconds) + " 后进度清零"
                }) {
                // Runs when the countdown ends; hourDelay then rechecks the deadline before
                // resetting anything.
                hourDelay(3600000)
            }
        }
    }

    private fun restartCountdown() {
        // Progress of 5 or more survives the reset, but the zero time below still moves forward.
        if (CoinManager.currentProgress() < 5) {
            CoinManager.reset()
            binding.progressBar.progress = 0
            binding.progressText.text = CoinManager.currentProgress().toString()
            binding.totalText.text = "/5"
        }
        CoinManager.setZeroTime(TimeTracker.now())
        startCountdown()
    }

    private fun hourDelay(limit: Int) {
        lifecycleScope.launch {
            // The one-second wait lets the clock pass the deadline, so the <= check holds after a
            // countdown that ended exactly on time.
            delay(1000L)
            if (CoinManager.lastUpdateTime() + limit <= TimeTracker.now()) {
                restartCountdown()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(above: Int) {
        binding.progressText.text = above.toString()
        // Percent of the target; 3 of 5 gives 60.
        binding.progressBar.progress = (above * 100f / viewModel.totalFlow.value).toInt()
        if (above >= viewModel.totalFlow.value) {
            binding.tipText.text = StringTable.decode("", "")
            binding.hintView.setGone()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotal(total: Int) {
        binding.totalText.text = "/$total"
        // Recomputed here too, because the total can change while the coin count stays the same.
        binding.progressBar.progress = (viewModel.coinFlow.value * 100f / total).toInt()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCashoutBinding = DialogCashoutBinding.inflate(inflater, container, false)

    override fun onResume() {
        super.onResume()
        // Re-asserted on every resume, which also covers a return from a full-screen ad.
        notifyActivityPrimary()
    }
}
