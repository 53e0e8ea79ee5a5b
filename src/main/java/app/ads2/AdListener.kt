/*
 * Handles events of an ad shown in a CoinRewardFragment. Clicks and shows are ignored and errors
 * show a toast. Closing notifies the fragment, shows a hint, records the ad's details against a
 * task position and reports an event for a new RewardReceiver.
 */
package app.ads2

import eventbus.ServiceLocator
import eventbus.EventBus
import ad.base.AdEventListener
import ad.base.ArgChecker
import toast.ToastUtils
import app.dialog.EventReporter
import app.error.ApiError
import eventbus.EventBus as JobHandler
import app.task.TaskCenter
import app.util.AdRuntime
import app.util2.StringTable
import server.task.ServerTaskParams as AdTaskRecord

class AdListener(private val fragment: CoinRewardFragment) : AdEventListener {
    override fun onAdClicked() {
    }

    override fun onAdShown() {
    }

    override fun onAdError(adError: ApiError) {
        ToastUtils.Toaster.showToast("", "", AdRuntime.ToastHelper)
    }

    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        fragment.notifyActivityPrimary()
        fragment.showHintTextIn(StringTable.StringLookup.lookup("", ""))
        // Everything from the close except requestId goes into one task record.
        TaskCenter.instance.recordTaskPosition(StringTable.StringLookup.lookup("", ""), AdTaskRecord(uuid,slotId,platformId,adId,price,adActivityTime))
        val receiver = RewardReceiver()
        val handler = ServiceLocator.get(EventBus::class.java)
        val name = RewardReceiver::class.java.name
        // The receiver's class name is passed twice, next to the EventBus taken from
        // ServiceLocator.
        EventReporter.reportEvent("", "", name, handler, name, receiver, 0L)
    }
}
