/*
 * Runs the coin-reward screen around rewarded ads. It watches the wallet to update the coin count
 * in the adapter, and it shows the reward and withdraw-success dialogs. When an ad loads,
 * AdLayoutLoader shows it in the activity's container with an AdEventCallback. When that ad
 * closes, the adapter's current item goes to WalletManager.check together with a withdraw
 * listener. On success the coin count is refreshed and a success dialog appears; if the selected
 * withdraw item is enabled, two jobs are also scheduled. Load or show errors, or running out of
 * items, end the activity through finishWithAdError and show a toast.
 */
package app.ads2

import ad.base.AdListener
import ad.base.ArgChecks as AdLogger
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import toast.ToastUtils
import app.base.BaseActivity as ScopedActivity
import app.databinding.BottomLayoutBinding
import app.databinding.TopLayoutBinding
import app.error.ApiError
import app.events.EventReporter
import eventbus.ServiceLocator as JobManagerProvider
import app.layout.LayoutProvider
import app.task.TaskCenter
import app.task.reward.LocalTaskCompletedMessage as TaskRewardInfo
import app.util.FormatUtil
import app.util.ToastHelper
import app.util2.StringTable
import app.wxlogin.WeChatLogin
import com.app.mobile.ui.core.createCoinRewardDialog
import com.app.mobile.ui.core.createWithdrawSuccessDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ad.base.AdFlyweight
import ad.base.ArgChecker
import ads.loader.AdLoadListener
import toast.ToastUtils as AwardToaster
import app.util.AdRuntime
import strings.StringDecoder

class CoinRewardActivity : FragmentActivity() {

    /**
     * Created on first use. refreshCoinCount writes the count into it, and AdEventCallback reads
     * its position and items.
     */
    private val coinAdapter by lazy { CoinAdapter(this) }

    val withdrawViewModel: WithdrawViewModel by viewModels()

    /**
     * Supplies a view of size 32 with Y offset -30 and view type 2. BottomOffsetLayoutProvider
     * mirrors it with offset +30 and type 4.
     */
    class TopOffsetLayoutProvider : LayoutProvider {

        override fun getXOffset(): Int = 0

        override fun getYOffset(): Int = -30

        override fun getViewType(): Int = 2

        override fun getSize(): Int = 32

        override fun createView(inflater: LayoutInflater): View =
            TopLayoutBinding.inflate(inflater).rootLayout
    }

    class BottomOffsetLayoutProvider : LayoutProvider {

        override fun getXOffset(): Int = 0

        override fun getYOffset(): Int = 30

        override fun getViewType(): Int = 4

        override fun getSize(): Int = 32

        override fun createView(inflater: LayoutInflater): View =
            BottomLayoutBinding.inflate(inflater).rootLayout
    }

    fun showCoinRewardDialog(coinNum: Int) {
        // Runs in lifecycleScope, so a launch still pending when the activity is destroyed is
        // cancelled rather than touching a dead fragment manager.
        lifecycleScope.launch {
            val dialog = createCoinRewardDialog(coinNum)
            dialog.show(supportFragmentManager, StringTable.decode("", ""))
        }
    }

    /**
     * Null wallets and wallets with gold of 0 or less are filtered out, so this path never writes
     * zero. For emissions null, gold 0, gold 120, only 120 reaches setCoinCount, as 120L.
     * collectLatest drops an unfinished update when a newer value arrives.
     */
    fun refreshCoinCount() = repeatOnCreated {
        WalletManager.instance.observeWallet()
            .filterNotNull()
            .filter { it.gold > 0 }
            .collectLatest {
                coinAdapter.setCoinCount(this@CoinRewardActivity, it.gold.toLong())
            }
    }

    private fun onRewardAdShown() {
        refreshCoinCount()
    }

    /**
     * notifyOnShow only decides whether closing the ad refreshes the coin count. Shown, clicked
     * and error events do nothing here.
     */
    private inner class CoinRewardAdListener(private val notifyOnShow: Boolean) : AdListener {

        override fun onAdShown() {}

        override fun onAdClicked() {}

        override fun onAdError(adError: ApiError) {}

        override fun onAdClosed(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            AdLogger.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            if (notifyOnShow) {
                onRewardAdShown()
            }
        }
    }

    class CoinDialogActionListener(private val fragment: EmpowerFragment) : EmpowerFragment.ConfirmListener {

        /**
         * Reports the event, starts login with the host activity, then dismisses the dialog. The
         * host must be a ScopedActivity, or the cast throws ClassCastException.
         */
        override fun onConfirm() {
            EventReporter.trackErrorDefault(StringTable.decode("", ""))
            fragment.requireActivity().let { activity ->
                WeChatLogin.login(activity as ScopedActivity)
            }
            // The allowing-state-loss variant does not throw if the activity has already saved its
            // state.
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    private inner class WithdrawResultListener : WithdrawItemErrorListener {

        override fun onWithdrawItemError(errorCode: WithdrawErrorCode, withdrawItemData: AdSlot2) {
            EventReporter.trackLoginDefault(StringTable.decode("", ""))
            // Only SUCCESS shows the dialog and may schedule jobs. Any other code just refreshes
            // the coin count and shows a toast.
            if (errorCode == WithdrawErrorCode.SUCCESS) {
                refreshCoinCount()
                this@CoinRewardActivity.let {
                    // The amount is divided by completionRatio before formatting. For example,
                    // amount 3.0 with ratio 2.0 gives 1.5, which is passed to roundDouble with 1
                    // and then shown as a string.
                    createWithdrawSuccessDialog(
                        FormatUtil.roundDouble(
                            withdrawItemData.amount / TaskCenter.instance.completionRatio,
                            1
                        ).toString()
                    ).show(it.supportFragmentManager, StringTable.decode("", ""))
                }

                // selectedIndex must be inside withdrawItems, or the lookup throws
                // IndexOutOfBoundsException. Both jobs are scheduled with zero delay, each keyed
                // by its class name.
                if (withdrawViewModel.withdrawItems[withdrawViewModel.selectedIndex].enabled) {
                    WalletManager.refreshWallet()
                    val rewardJob = TaskRewardInfo("", 0)
                    JobManagerProvider.get(EventBus::class.java)
                        .schedule(TaskRewardInfo::class.java.name, rewardJob, 0L)
                    val reportJob = RewardReportJob()
                    JobManagerProvider.get(EventBus::class.java)
                        .schedule(RewardReportJob::class.java.name, reportJob, 0L)
                }
            } else {
                EventReporter.trackLoginDefault(StringTable.decode("", ""))
                refreshCoinCount()
                ToastUtils.showToast("", "", ToastHelper)
            }
        }
    }


    class AdLayoutLoader(private val activity: CoinRewardActivity) : AdLoadListener {

        /**
         * Shows the loaded ad in the activity's container. Its callback is bound to the same
         * activity, so close and error events lead back to it.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.trackClick(StringDecoder.decode("", ""))
            val container = activity.binding.adContainer
            adFlyweight.show(activity, container, AdEventCallback(activity))
        }

        /**
         * A failed load ends the flow the same way as a show error: finishWithAdError, then a
         * toast.
         */
        override fun onAdFailed() {
            EventReporter.trackClick(StringDecoder.decode("", ""))
            activity.finishWithAdError()
            AwardToaster.show("", "", AdRuntime.ToastHelper)
        }

        class AdEventCallback(private val activity: CoinRewardActivity) : AdListener {

            override fun onAdClicked() {}
            override fun onAdShown() {}

            override fun onAdError(adError: ApiError) {
                activity.finishWithAdError()
                AwardToaster.show("", "", AdRuntime.ToastHelper)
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
                ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                EventReporter.trackPage(StringDecoder.decode("", ""))

                // Continue with the current reward item while any remain, otherwise finish.
                if (activity.coinAdapter.position < activity.coinAdapter.items.size) {
                    // Because of the bounds check above, this index is always valid. With 3 items
                    // and position 2, item 2 is checked; at position 3 the else branch runs
                    // instead.
                    val rewardItem = activity.coinAdapter.items[activity.coinAdapter.position]
                    WalletManager.check(rewardItem, WithdrawResultListener(activity))
                } else {
                    // No reward item is left to check, so the screen ends with the same error path
                    // used for failures.
                    EventReporter.trackLogin(StringDecoder.decode("", ""))
                    activity.finishWithAdError()
                    AwardToaster.show("", "", AdRuntime.ToastHelper)
                }
            }
        }
    }
}
