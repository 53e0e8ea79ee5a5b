package app.ads2

import app.events.EventReporter
import app.util2.StringTable
import eventbus.ServiceLocator
import eventbus.EventBus as TaskBus
import com.app.mobile.ui.core.createWithdrawSuccessDialog
import events.DialogEvents
import reward.TaskReward
import app.task.TaskCenter
import toast.ToastUtils
import app.util.ToastHelper
import util.roundDouble

class WithdrawResultListener(private val activity: CoinWalletActivity) : WithdrawItemErrorListener {
    override fun onWithdrawItemError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: AdSlot2) {
        EventReporter.trackLogin(StringTable.decode("", ""))
        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            activity.hideLoadingDialog()
            activity.let { activityItem ->
                val messageInfo = withdrawItemData.reward
                val completionRatio = TaskCenter.localTaskStore.completionRatio
                val amount = messageInfo / completionRatio
                val formattedAmount = amount.roundDouble(1).toString()

                val successDialog = formattedAmount.createWithdrawSuccessDialog()
                successDialog.show(activityItem.supportFragmentManager, StringTable.decode("", ""))
            }
            // Selected item is flagged: post the task reward and the follow-up event
            if (activity.coinAdapter.items[activity.coinAdapter.position].enabled) {
                CoinManager.checkPermission()
                val taskEvent = TaskReward("", 0)

                val eventBus = ServiceLocator.get(TaskBus::class.java)

                eventBus.post(TaskReward::class.java.name, taskEvent, 0L)

                val dialogEvent = TaskEvent()
                val dialogBus = ServiceLocator.get(TaskBus::class.java)
                val dialogEventName = TaskEvent::class.java.name
                DialogEvents.postDialogEvent("", "", dialogEventName, dialogBus, dialogEventName, dialogEvent, 0L)
            }
        } else {
            EventReporter.trackLogin(StringTable.decode("", ""))
            activity.hideLoadingDialog()
            ToastUtils.showText("", "", ToastHelper.showResText)
        }
    }
}
