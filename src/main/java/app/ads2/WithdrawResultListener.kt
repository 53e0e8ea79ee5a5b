package app.ads2

import androidx.fragment.app.FragmentActivity
import toast.ToastUtils as ToastMessage
import app.ads2.ConnectivityState
import app.dialog.EventReporter as DialogReporter
import app.events.EventReporter
import eventbus.ServiceLocator
import app.task.TaskManager
import app.task.reward.LocalTaskCompletedMessage as TaskReward
import app.util.ToastHelper
import app.util.roundDouble
import app.util2.StringTable
import com.app.mobile.ui.core.createCoinDialog

internal class WithdrawResultListener(private val coinRewardActivity: CoinRewardActivity2) : WithdrawItemErrorListener {
    override fun onWithdrawItemError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: AdSlot2) {
        EventReporter.trackLogin(
            StringTable.decode("", "")
        )

        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            coinRewardActivity.hideLoading()
            (coinRewardActivity as? FragmentActivity)?.apply {
                createCoinDialog(
                    (withdrawItemData.amount /
                        ConnectivityState.ConnectivityHolder.instance.rate).roundDouble(1).toString()
                ).apply {
                    show(supportFragmentManager, StringTable.decode("", ""))
                }
            }
            val coinAdapter = coinRewardActivity.coinAdapter
            // -1 means nothing is selected yet; the first item is used then
            val selectedCoinItem = coinAdapter.items[if (coinAdapter.selectedIndex == -1) 0 else coinAdapter.selectedIndex]
            if (selectedCoinItem.isAvailable) {
                WalletManager.refreshWallet()
                val taskReward = TaskReward("", 0)
                ServiceLocator.getService(TaskManager::class.java)
                    .recordTaskPosition(TaskReward::class.java.name, taskReward, 0L)
                val eventParams = EventParams()
                val taskManager = ServiceLocator.getService(TaskManager::class.java)
                val eventParamsName = EventParams::class.java.name
                DialogReporter.showDialog(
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
