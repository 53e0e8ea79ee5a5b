/*
 * Shows a full-screen dimmed reward dialog that counts task completions toward a withdrawal target
 * of 5 and lets the user claim the reward once the count reaches it. setupViews seeds three
 * view-model flows from the fragment arguments and WalletManager, and two collectors keep the
 * count, total and progress bar in step while the dialog is resumed. Event-bus task messages
 * refresh the count, and startCountdown clears an unfinished count every hour. A banner ad loads
 * into adContainer after a short delay, and pressing confirm below the target plays a full ad
 * whose close records a task position and posts a RewardEvent.
 */
package app.ads2

import ad.base.AdFlyweight
import ad.base.ShowCallback as AdShowListener
import ad.base.ArgChecks as ArgChecker
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import toast.ToastUtils
import app.base.PresenterBindingFragment
import app.databinding.ViewBindings2.RewardDialogBinding3
import app.dialog.EventReporter as EventLogger
import app.error.ApiError
import app.events.EventReporter
import eventbus.EventBus
import eventbus.ServiceLocator as JobManagerProvider
import app.task.TaskCenter
import app.task.reward.LocalTaskCompletedMessage as TaskState
import app.time.TimeTracker
import app.util.AdRuntime.CountdownTimer
import app.util.AdRuntime.ToastHelper
import app.util.AdRuntime.ViewUtils
import app.screen.ScreenUtils
import app.util2.StringTable
import com.app.mobile.ui.core.R
import server.task.ServerTaskParams as AdTaskRecord
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardCashDialog : PresenterBindingFragment<RewardDialogBinding3>() {

    val viewModel: WithdrawViewModel by viewModels()
    /**
     * Set once in setupViews and handed to the presenter when confirm succeeds; its coin seeds
     * levelFlow, with 0 used when it is null.
     */
    var rewardInfo: WalletItemData? = null

    override fun getAnalyticsName(): String = StringTable.Decoder.decode("","")

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDimAmount(): Float = 0.85f

    override fun setupViews() {
        rewardInfo = parseItem(arguments?.getString(StringTable.Decoder.decode("","")))
        viewModel.levelFlow.value = rewardInfo?.coin ?: 0
        // The count is always read back from WalletManager, not kept locally, so the dialog shows
        // whatever the wallet holds when it opens.
        viewModel.coinFlow.value = WalletManager.getCount()
        // The target is fixed at 5, the same number startCountdown hard-codes in its reset checks
        // and in the "/5" label.
        viewModel.targetFlow.value = 5

        binding.closeButton.setOnClickListener { onCloseClicked(this, it) }
        binding.confirmButton.setOnClickListener { onConfirmClicked(this, it) }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.coinFlow.collect {
                    binding.countText.text = it.toString()
                    // The count is multiplied as a Float before dividing, so a count of 3 against
                    // a target of 5 gives 300/5 = 60 rather than an integer 3/5 = 0.
                    binding.progressBar.progress = (it * 100f / viewModel.targetFlow.value).toInt()
                    if (it >= viewModel.targetFlow.value) {
                        binding.hintText.text = StringTable.Decoder.decode("","")
                        ViewUtils.setGone(binding.countdownView)
                    }
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.targetFlow.collect {
                    binding.totalText.text = "/" + it
                    // Recomputes the same percentage when the target changes, so the bar stays
                    // correct whichever of the two flows moves.
                    binding.progressBar.progress = (viewModel.coinFlow.value * 100f / it).toInt()
                }
            }
        }

        // Delivered on the main dispatcher only while the dialog is at least STARTED; each message
        // reloads the count from WalletManager instead of adding one, so duplicate messages cannot
        // double count.
        JobManagerProvider
            .get(EventBus::class.java)
            .subscribe(this, TaskState::class.java.name, Lifecycle.State.STARTED,
                Dispatchers.Main.immediate, false) { _: TaskState ->
                viewModel.coinFlow.value = WalletManager.getCount()
                if (viewModel.coinFlow.value >= viewModel.targetFlow.value) {
                    ToastUtils.Toaster.show("","",ToastHelper)
                } else {
                    // With a count of 2 the toast gets 5 - 2 = 3, saying that 3 more tasks allow a
                    // withdrawal.
                    val needMore = viewModel.targetFlow.value - viewModel.coinFlow.value
                    ToastUtils.show("$needMore" + "个任务就能提现了哦～")
                }
            }

        startCountdown()

        ViewUtils.setVisible(binding.animationView)
        binding.animationView.playAnimation()

        // Runs in lifecycleScope, so the two-second wait and the ad load are dropped if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    // Progress is cleared one hour after the last reset time; the countdown restarts itself.
    fun startCountdown() {
        lifecycleScope.launch {
            if (WalletManager.getLastResetTime() + 3600000 < TimeTracker.now()) {
                // the hour ran out while the dialog was closed: the progress is cleared as the countdown's end clears it
                if (WalletManager.getCount() < 5) WalletManager.reset()
                viewModel.coinFlow.value = WalletManager.getCount()
                WalletManager.setLastResetTime(TimeTracker.now())
            }
            // The timer takes whole seconds: last reset at t and now at t + 1,200,000 ms gives
            // (3,600,000 - 1,200,000) / 1000 = 2400.
            val remaining = ((WalletManager.getLastResetTime() + 3600000 - TimeTracker.now()) / 1000).toInt()

            CountdownTimer.start(
                remaining,
                lifecycleScope,
                onTick = { ms ->
                    binding.hourText.text = TimeTracker.formatDuration(ms) + " 后进度清零"
                },
                onFinished = {
                    lifecycleScope.launch {
                        // Waits a second and tests with <= so a timer that finishes slightly
                        // before the hour is up does not clear progress early.
                        delay(1000)
                        if (WalletManager.getLastResetTime() + 3600000 <= TimeTracker.now()) {
                            if (WalletManager.getCount() < 5) {
                                WalletManager.reset()
                                binding.progressBar.progress = 0
                                binding.countText.text = WalletManager.getCount().toString()
                                binding.totalText.text = "/5"
                            }
                            // The reset time moves forward whether or not the count was cleared,
                            // and startCountdown then schedules the next hour from it.
                            WalletManager.setLastResetTime(TimeTracker.now())
                            startCountdown()
                        }
                    }
                }
            )
        }
    }

    fun loadAd() {
        // Slot 1040 is loaded at the size of two dimension resources, and the ad is shown inside
        // adContainer.
        AdSlotManager.instance.loadAd(
            1040,
            resources.getDimension(R.dimen.Fu7uuF78uu).toInt(),
            resources.getDimension(R.dimen.Dzzz122zzD2).toInt(),
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    ViewUtils.setVisible(binding.adContainer)
                    // Before showing the loaded ad, slot 1040 is requested again at a second pair
                    // of dimensions.
                    AdSlotManager.instance.requestAd(
                        1040,
                        resources.getDimension(R.dimen.Ga2aaaaG272).toInt(),
                        resources.getDimension(R.dimen.Fdd20d5Fdd).toInt()
                    )
                    adFlyweight.show(
                        requireActivity(),
                        binding.adContainer,
                        object : AdShowListener {
                            override fun onAdClicked() {}

                            override fun onAdShown() {}

                            // An error, a close or a failed load all hide the container, so no
                            // empty ad space is left in the dialog.
                            override fun onAdError(adError: ApiError) {
                                ViewUtils.setGone(binding.adContainer)
                            }

                            override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String,
                                                   price: Long, adActivityTime: Long, requestId: String) {
                                ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                ViewUtils.setGone(binding.adContainer)
                            }
                        }
                    )
                }

                override fun onAdFailed() {
                    ViewUtils.setGone(binding.adContainer)
                }
            },
            lifecycleScope
        )
    }

    override fun onResume() {
        super.onResume()
        // The same call is made after the confirm ad loads or fails, undoing
        // notifyActivityTertiary from the confirm path.
        notifyActivityPrimary()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RewardDialogBinding3 {
        return RewardDialogBinding3.inflate(inflater, parent, false)
    }

    companion object {
        /**
         * The companion handlers get the dialog as a parameter and reach its state only through
         * it.
         */
        private fun onCloseClicked(dialog: RewardCashDialog, v: View) {
            dialog.dismissAllowingStateLoss()
        }

        private fun onConfirmClicked(dialog: RewardCashDialog, v: View) {
            // Reaching the target dismisses the dialog before the presenter receives rewardInfo;
            // below the target a full ad is offered instead.
            if (dialog.viewModel.coinFlow.value >= dialog.viewModel.targetFlow.value) {
                dialog.dismissAllowingStateLoss()
                dialog.presenter?.onWalletItemSelected(dialog.rewardInfo)
            } else {
                EventReporter.trackError(StringTable.Decoder.decode("",""))
                dialog.notifyActivityTertiary()
                // Slot 2000 loads in the dialog's lifecycleScope, so the load stops with the
                // fragment.
                AdSlotManager.instance.loadAd(2000, listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        // Without an attached activity the ad is not shown and
                        // notifyActivityPrimary is skipped.
                        val act = dialog.activity ?: return
                        dialog.notifyActivityPrimary()
                        adFlyweight.show(
                            act,
                            dialog.binding.rootLayout,
                            object : AdShowListener {
                                override fun onAdClicked() {}

                                // Once the full ad is on screen, slot 1040 is requested at the
                                // full screen width.
                                override fun onAdShown() {
                                    AdSlotManager.instance.requestAd(
                                        1040,
                                        ScreenUtils.getScreenWidth(act),
                                        dialog.resources.getDimension(R.dimen.EyyyyEy3167).toInt()
                                    )
                                }

                                // On a show error or a failed load, the primary state is restored
                                // and a toast is shown.
                                override fun onAdError(adError: ApiError) {
                                    dialog.notifyActivityPrimary()
                                    ToastUtils.Toaster.show("","",ToastHelper)
                                }

                                override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String,
                                                       price: Long, adActivityTime: Long, requestId: String) {
                                    ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                    // Closing the ad counts as a finished task: a hint is shown,
                                    // the ad's ids and price are stored as a task position, and a
                                    // RewardEvent is posted on the bus.
                                    dialog.showHintTextIn(StringTable.Decoder.decode("",""))
                                    TaskCenter.recordTaskPosition(
                                        StringTable.Decoder.decode("",""),
                                        AdTaskRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                                    )
                                    val event = RewardEvent()
                                    val bus = JobManagerProvider.get(EventBus::class.java)
                                    EventLogger.reportEvent("", "", RewardEvent::class.java.name, bus, RewardEvent::class.java.name, event, 0L)
                                }
                            }
                        )
                    }

                    override fun onAdFailed() {
                        dialog.notifyActivityPrimary()
                        ToastUtils.Toaster.show("","",ToastHelper)
                    }
                }, scope = dialog.lifecycleScope)
            }
        }
    }
}
