package app.ads2

import ad.base.AdCore
import ad.base.AdFlyweight
import ads.loader.AdManager2
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.activity.ActivityResults
import app.base.ActivityAction
import app.base.ScopeProvider
import app.dialog.DialogEvents
import app.error.AdErrors
import app.events.EventReporter
import eventbus.EventBus as PopupService
import eventbus.ServiceLocator
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import toast.ToastStyle as DefaultToastStyle
import app.util.ToastHelper
import app.ads2.StringLookup
import app.wxlogin.WeChatLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import server.task.TaskRecord

class RewardFragment : Fragment() {

    class ResultFlagCollector(
        val rewardFragment: RewardFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                ActivityResults.deliver(rewardFragment.requireActivity(), -1)
            }
        }
    }

    class RewardItemsCollector(
        val rewardFragment: RewardFragment
    ) : FlowCollector<List<RewardItem>> {
        override suspend fun emit(value: List<RewardItem>) {
            val sorted = value.sortedBy { it.sortOrder }
            rewardFragment.rewardAdapter.setItems(sorted, true)
            if (sorted.isNotEmpty()) {
                rewardFragment.selectItem(sorted.first())
            }
        }
    }

    class LoginDialogListener(
        val dialog: ConfirmDialog
    ) : ConfirmDialog.Listener {
        override fun onConfirm() {
            EventReporter.report(StringLookup.lookup("", ""))
            WeChatLogin.login(dialog.requireActivity() as ScopeProvider)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class AdReadyListener(
        val rewardFragment: RewardFragment
    ) : AdManager2.AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            rewardFragment.notifyActivityPrimary()
            adFlyweight.show(
                rewardFragment.requireActivity(),
                rewardFragment.binding.adContainer,
                AdRewardListener(rewardFragment)
            )
        }

        override fun onAdFailed() {
            ToastHelper.showShortToast("", "", DefaultToastStyle)
            rewardFragment.notifyActivityPrimary()
        }
    }

    class AdRewardListener(
        val rewardFragment: RewardFragment
    ) : AdCore.AdEventListener {
        override fun onAdShown() {
            // do nothing
        }

        override fun onAdClosed() {
            // do nothing
        }

        override fun onAdError(adError: AdErrors.ApiError) {
            ToastHelper.showShortToast("", "", DefaultToastStyle)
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
            AdCore.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            rewardFragment.notifyActivityPrimary()
            rewardFragment.showHintText(StringLookup.lookup("", ""))

            val task = TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            TaskCenter.recordTaskPosition(StringLookup.lookup("", ""), task)

            val confirmDialog = RewardReportCallback()
            val eventBus = ServiceLocator.get(PopupService::class.java)
            val name = RewardReportCallback::class.java.name
            DialogEvents.reportEvent("", "", name, eventBus, name, confirmDialog, 0L)
        }
    }

    // Handles a completed-task message only when its type matches the expected one
    private fun taskCompletedBlock(taskCompletedMessage: TaskCompletedMessage): suspend CoroutineScope.() -> Unit = {
        if (taskCompletedMessage.type == StringLookup.lookup("", "")) {
            onTaskCompleted(taskCompletedMessage.data)
        }
    }

    class ActionLoginDialogListener(
        val dialog: ConfirmDialog
    ) : ConfirmDialog.Listener {
        override fun onConfirm() {
            EventReporter.report(StringLookup.lookup("", ""))
            WeChatLogin.login(dialog.requireActivity() as ScopeProvider)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialog.dismissAllowingStateLoss()
        }
    }

    class PinWidgetAction(
        val rewardFragment: RewardFragment
    ) : ActivityAction {
        @RequiresApi(26)
        override fun run(activity: FragmentActivity) {
            if (!WidgetPinHelper.isPinned()) {
                rewardFragment.requestPinWidget()
            }
        }
    }

}
