/*
 * Waits one second, then shows the ad held by requestKey inside the dialog's ad container and
 * handles its callbacks. Click, show and close each report an analytics event whose name is built
 * from the dialog's analytics name. A successful show dismisses adDialog, marks privacy accepted
 * and starts the delayed overlay task. An error dismisses adDialog and makes the ad button
 * clickable again. Close saves the ad's data as a TaskRecord and then loads another ad.
 */
package app.reward.dialog

import ad.base.AdFlyweight
import ad.base.ShowCallback
import ad.base.ArgChecks
import ads.loader.AdSlotManager
import app.award.viewmodel.ToastUtils
import app.error.ApiError
import app.events.EventNameBuilder
import app.events.EventReporter
import app.util.AdRuntime
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import server.task.TaskRecord

/**
 * 延时广告显示。
 */
suspend fun showDelayedAd(
    dialog: NoviceOverlapAdDialog,
    requestKey: AdFlyweight
) {
    // 延迟 1 秒后再展示广告
    delay(1000L)

    // The activity is read after the delay, so requireActivity throws if the dialog was detached
    // during that second.
    val activity = dialog.requireActivity()
    val layout = dialog.binding.adContainer

    // Code passed to loadAd once the ad closes.
    val responseCode = 1020
    requestKey.show(
        activity,
        layout,
        object : ShowCallback {

            override fun onAdClicked() {
                val referFrom = dialog.getAnalyticsName()
                EventReporter.trackDefault(EventNameBuilder.build(referFrom, "_ad_click"))
            }

            override fun onAdShown() {
                dialog.adDialog.dismissAllowingStateLoss()
                dialog.markPrivacyAccepted()
                val referFrom = dialog.getAnalyticsName()
                EventReporter.trackShow(EventNameBuilder.build(referFrom, "_ad_show"))
                // Running in the dialog's lifecycleScope cancels the overlay task when the
                // dialog's lifecycle is destroyed.
                dialog.lifecycleScope.launch { NoviceOverlapAdDialog.DelayedOverlayShowTask(dialog).run() }
            }

            override fun onAdError(adError: ApiError) {
                dialog.adDialog.dismissAllowingStateLoss()
                ToastUtils.Toaster.show(
                    "",
                    "",
                    AdRuntime.ToastHelper
                )
                // Only the error path re-enables the button, which lets the user retry.
                dialog.binding.adButton.isClickable = true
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
                ArgChecks.checkArgs(
                    "", "",
                    uuid,
                    "", "",
                    adId,
                    "", "", requestId
                )
                val referFrom = dialog.getAnalyticsName()
                EventReporter.trackPageDefault(EventNameBuilder.build(referFrom, "_ad_close"))
                val record = TaskRecord(uuid, slotId, platformId, adId, price, adActivityTime)
                // The record is stored before loadAd runs, so it always holds the data of the ad
                // that just closed.
                TaskStatusManager.adConfig = record
                AdSlotManager.instance
                    .loadAd(responseCode)
            }
        }
    )
}
