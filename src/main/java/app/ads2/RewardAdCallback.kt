/*
 * Receives show events for a rewarded ad on behalf of CoinRewardFragment2. Clicks and shows are
 * ignored, and an error only shows a toast. Closing the ad runs the reward follow-up in order:
 * check the ad arguments, notify the fragment and show a hint, record the task position, then
 * report an event with a new EventCallback.
 */
package app.ads2

import eventbus.ServiceLocator
import eventbus.EventBus
import ad.base.AdArgs
import ad.base.AdShowCallback
import app.error.ApiError as AdError
import toast.ToastUtils
import app.util.ToastHelper
import app.task.TaskCenter
import server.task.TaskRecord
import app.util2.StringTable
import app.dialog.EventReporter as DialogReporter
import eventbus.EventBus as Subscriber

class RewardAdCallback(private val fragment: CoinRewardFragment2) : AdShowCallback {

    override fun onAdClicked() {

    }

    override fun onAdShown() {

    }

    override fun onAdError(adError: AdError) {
        ToastUtils.showToast("", "", ToastHelper)
    }

    override fun onAdClosed(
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
        fragment.showHintTextIn(StringTable.decode("", ""))
        // TaskRecord holds the uuid, slot, platform, ad id, price and activity time, while
        // requestId goes only to checkArgs.
        TaskCenter.recordTaskPosition(
            StringTable.decode("", ""),
            TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        )

        DialogReporter.reportEvent(
            "",
            "",
            EventCallback::class.java.name,
            ServiceLocator.get(EventBus::class.java),
            EventCallback::class.java.name,
            EventCallback(),
            0L
        )
    }
}
