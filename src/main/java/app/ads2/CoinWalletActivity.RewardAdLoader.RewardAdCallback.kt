package app.ads2

import ad.base.AdArgChecker
import ad.base.AdEventCallback
import app.award.viewmodel.ErrorReporter
import app.error.ApiError
import app.util.ToastHelper
import app.util2.StringDecoder
import common.JobDispatcher
import app.ads2.ConnectivityState
import app.ads2.JobManager
import jobs.JobService
import server.task.TaskAdRecord

class RewardAdCallback(
    private val activity: CoinWalletActivity
) : AdEventCallback {
    override fun onAdShown() {}
    override fun onAdClosed() {}

    override fun onAdError(adError: ApiError) {
        ErrorReporter.report("", "", ToastHelper)
    }

    override fun onAdBidResult(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        AdArgChecker.requireFields("", "", uuid, "", "", adId, "", "", requestId)
        activity.hideLoading()
        activity.showHint(StringDecoder.decode("", ""))
        ConnectivityState.ConnectivityHolder.recordTaskPosition(
            StringDecoder.decode("", ""),
            TaskAdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )
        val tracker = RewardTracker()
        val service = JobManager.JobManagerProvider.getService(JobService::class.java)
        val name = RewardTracker::class.java.name
        JobDispatcher.dispatch("", "", name, service, name, tracker, 0L)
    }
}
