package app.ads2

import app.award.viewmodel.ToastUtils
import app.connectivity.ConnectivityHolder
import app.events.EventReporter
import app.job.Job
import app.ads2.JobManager
import app.task.reward.TaskReward
import app.util.AdRuntime
import app.util.FormatUtil
import app.util2.StringTable
import com.app.mobile.ui.core.createCoinDialog

class WithdrawResultListener(private val coinRewardFragment: CoinRewardFragment2) :
    WithdrawItemErrorListener {

    override fun onWithdrawItemError(
        withdrawErrorCode: WithdrawErrorCode,
        withdrawItemData: AdSlot2
    ) {
        EventReporter.trackLogin(StringTable.lookup("", ""))

        if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
            coinRewardFragment.notifyActivitySecondary()

            if (coinRewardFragment.requireActivity() != null) {
                // Calculate money
                val taskStore = ConnectivityHolder.getLocalTaskStore()
                val completionRatio = taskStore.getCompletionRatio()
                val money = withdrawItemData.amount / completionRatio
                val withdrawValue = FormatUtil.formatPercentLong(money, 1)
                val ac = createCoinDialog(withdrawValue.toString())
                ac.show(coinRewardFragment.requireActivity().supportFragmentManager, StringTable.lookup("", ""))
            }

            var selectedPos: Int = coinRewardFragment.adapter.selectedPosition
            if (selectedPos == -1) {
                selectedPos = 0
            }
            val adSlot = coinRewardFragment.adapter.items.get(selectedPos)
            if (adSlot.enabled) {
                WalletManager.reset()

                val taskReward = TaskReward("", 0)
                JobManager.getService(Job::class.java).schedule(
                    TaskReward::class.java.name,
                    taskReward,
                    0
                )

                val job = EventReportJob()
                JobManager.getService(Job::class.java).schedule(
                    EventReportJob::class.java.name,
                    job,
                    0L
                )
            }
        } else {
            // Failed to withdraw
            EventReporter.trackLogin(StringTable.lookup("", ""))

            coinRewardFragment.notifyActivitySecondary()
            ToastUtils.showToast(
                "",
                "",
                AdRuntime.ToastHelper
            )
        }
    }

}
