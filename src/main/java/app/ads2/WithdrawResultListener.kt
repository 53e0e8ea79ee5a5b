package app.ads2

import androidx.fragment.app.FragmentActivity
import toast.ToastUtils as ToastMessage
import app.task.TaskCenter
import app.dialog.EventReporter as DialogReporter
import app.events.EventReporter
import eventbus.ServiceLocator
import app.task.TaskManager
import app.task.reward.LocalTaskCompletedMessage as TaskReward
import app.util.ToastHelper
import app.util.roundFloat
import app.util2.StringTable
import com.app.mobile.ui.core.createCoinDialog

/**
 * Handles the result of a withdrawal. Any code other than SUCCESS reports an event, hides loading
 * and shows a toast. On success it hides loading and shows a coin dialog with the amount scaled by
 * the local completion ratio. If the selected item is enabled, it also refreshes the wallet, posts
 * a task-completed message and reports an event through the task manager.
 */
internal class WithdrawResultListener(private val coinRewardActivity: CoinRewardActivity2) : WithdrawItemErrorListener {
    override fun onWithdrawItemError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: AdSlot2) {
        EventReporter.trackLogin(
            StringTable.decode("", "")
        )

        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            coinRewardActivity.hideLoading()
            (coinRewardActivity as? FragmentActivity)?.apply {
                // The amount is divided by the completion ratio and passed through roundFloat(1)
                // before it becomes text; for example, an amount of 3 with a ratio of 2 gives 1.5.
                createCoinDialog(
                    (withdrawItemData.amount /
                        TaskCenter.localTaskStore.completionRatio).roundFloat(1).toString()
                ).apply {
                    show(supportFragmentManager, StringTable.decode("", ""))
                }
            }
            val coinAdapter = coinRewardActivity.coinAdapter
            // -1 means nothing is selected yet; the first item is used then
            val selectedCoinItem = coinAdapter.items[if (coinAdapter.getSelectedPosition() == -1) 0 else coinAdapter.getSelectedPosition()]
            // Only enabled items trigger the wallet refresh and the task messages; a disabled item
            // stops after the dialog.
            if (selectedCoinItem.enabled) {
                WalletManager.refreshWallet()
                val taskReward = TaskReward("", 0)
                // The message is posted under the fully qualified name of its class, which is the
                // same naming used for the event report below.
                ServiceLocator.getService(TaskManager::class.java)
                    .post(TaskReward::class.java.name, taskReward, 0L)
                val eventParams = EventReportJob()
                val taskManager = ServiceLocator.getService(TaskManager::class.java)
                val eventParamsName = EventReportJob::class.java.name
                DialogReporter.reportEvent(
                    "", "",
                    eventParamsName, taskManager, eventParamsName, eventParams, 0L
                )

            }


        } else {
            EventReporter.trackLogin(
                StringTable.decode("", "")
            )
            coinRewardActivity.hideLoading()
            ToastMessage.show("", "", ToastHelper)
        }
    }
}
