package app.ads2

import ad.base.AdListener
import ad.base.ArgChecker
import androidx.fragment.app.FragmentActivity
import app.award.viewmodel.ToastUtils
import app.connectivity.ConnectivityHolder
import app.device.DeviceHelper
import app.error.ApiError
import app.job.Job
import app.ads2.JobManager
import app.util.AdRuntime
import app.util2.StringTable
import ads.loader.AdSlotManager
import com.app.mobile.ui.core.R
import server.task.AdRecord

class AdLoadCallback(
    private val coinRewardFragment: CoinRewardFragment2,
    private val activity: FragmentActivity
) : AdListener {

    override fun onAdShown() {
    }

    override fun onAdClosed() {
        val instance = AdSlotManager.getLazyInstance()
        instance.requestAd(
            1040,
            DeviceHelper.getDeviceType(activity),
            coinRewardFragment.resources.getDimension(R.dimen.EyyyyEy3167).toInt()
        )
    }

    override fun onAdError(adError: ApiError) {
        coinRewardFragment.notifyActivityPrimary()
        ToastUtils.showToast("", "", AdRuntime.ToastHelper)
    }

    override fun onAdBidResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ArgChecker.checkArgs(
            "", "", uuid, "", "", adId, "", "", requestId
        )

        coinRewardFragment.showHintText(StringTable.lookup("", ""))

        // Store ad task position
        ConnectivityHolder.recordTaskPosition(
            StringTable.lookup("", ""),
            AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )

        // Report event
        val eventReportJob = EventReportJob()
        JobManager.getService(Job::class.java).schedule(
            EventReportJob::class.java.name,
            eventReportJob,
            0L
        )
    }

}
