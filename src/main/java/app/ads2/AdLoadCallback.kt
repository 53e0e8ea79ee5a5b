/*
 * Handles events from a shown ad for CoinRewardActivity2. Errors show a toast, and clicks and
 * shows are ignored. Closing the ad runs the reward path: it checks the arguments, hides loading,
 * shows a primary message, records the ad as a TaskRecord in TaskCenter and hands a ReportJob to
 * EventHelper.
 */
package app.ads2

import ad.base.AdArgsChecker
import ad.base.AdEventListener
import toast.ToastUtils as ToastMessage
import app.dialog.EventReporter as EventHelper
import app.error.ApiError
import eventbus.ServiceLocator as JobManagerProvider
import eventbus.EventBus as ReportService
import app.task.TaskCenter
import app.util.ToastHelper
import app.util2.StringTableLookup
import server.task.TaskRecord

class AdLoadCallback(private val coinRewardActivity2: CoinRewardActivity2) : AdEventListener{
    override fun onAdClicked() {

    }

    override fun onAdShown() {

    }

    override fun onAdError(adError: ApiError) {
        ToastMessage.show("", "", ToastHelper)
    }

    /**
     * Every parameter except requestId goes into the TaskRecord, while uuid, adId and requestId
     * are also passed to the argument check first.
     */
    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        AdArgsChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        coinRewardActivity2.hideLoading()
        coinRewardActivity2.showPrimary(StringTableLookup.get("", ""))
        TaskCenter.instance.recordTaskPosition(StringTableLookup.get("", ""),
                                               TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime))
        EventHelper.reportEvent(
            "", "",
            ReportJob::class.java.name,
            JobManagerProvider.instance.get(ReportService::class.java),
            ReportJob::class.java.name,
            ReportJob(), 0
        )
    }
}
