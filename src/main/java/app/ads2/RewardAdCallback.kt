package app.ads2

import ad.base.AdArgs
import ad.base.AdShowCallback
import app.error.AdError
import app.award.viewmodel.ToastUtils
import app.util.ToastHelper
import app.task.TaskCenter
import server.task.TaskRecord
import app.util2.StringTable
import app.dialog.DialogReporter
import app.ads2.JobManager
import eventbus.EventBus as Subscriber

class RewardAdCallback(private val fragment: CoinRewardFragment2) : AdShowCallback {

    override fun onAdShown() {

    }

    override fun onAdClosed() {

    }

    override fun onAdError(adError: AdError) {
        ToastUtils.showToast("", "", ToastHelper)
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
        AdArgs.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        fragment.notifyActivityPrimary()
        fragment.showHintText(StringTable.decode("", ""))
        TaskCenter.EventTracker.recordTaskPosition(
            StringTable.decode("", ""),
            TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )

        DialogReporter.reportEvent(
            "",
            "",
            EventCallback::class.java.name,
            JobManager.JobManagerProvider.get(Subscriber::class.java),
            EventCallback::class.java.name,
            EventCallback(),
            0L
        )
    }
}
