/*
 * Runs the reward dialog's ad flow. Invoking AdLoadCoroutine shows the given ad in the dialog's
 * container. After a show, its callbacks close the progress dialog, pre-request further slots and
 * load slot 1022 for AdShowCallback. On error they restore the receive button, and on close they
 * store a TaskRecord before re-initialising the binding.
 */
package app.reward.dialog

import ad.base.AdFlyweight
import ad.base.ShowCallback as AdShowListener
import ad.base.ArgChecks as Validator
import ads.loader.AdSlotManager
import app.award.viewmodel.ToastUtils
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import app.base.ActivityTracker
import app.task.TaskCenter
import toast.ToastStyle as DefaultToastStyle
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import server.task.TaskRecord
import androidx.lifecycle.lifecycleScope

/**
 * Requests no ad: it only marks the TaskCenter task as finished.
 */
suspend fun RewardDialog.loadAd() {
    TaskCenter.instance.setTaskFinished(true)
}

/**
 * Waits briefly, then shows the reward ad in the dialog's container and
 * reacts to the ad's show, close, error and bid callbacks.
 */
class AdLoadCoroutine(
    private val adFlyweight: AdFlyweight,
    private val rewardDialog: RewardAdDialog,
) {
suspend operator fun invoke() {
        // The activity is looked up after the one-second pause, so the ad goes to whichever
        // activity is current at that point.
        delay(1000L)
        val activity = ActivityTracker.instance.getCurrentActivity()
        // With no current activity nothing is shown and none of the callbacks below ever run.
        activity?.apply {
            val layout = rewardDialog.binding.adContainer
            adFlyweight.show(
                this,
                container = layout,
                callback = object : AdShowListener {
                    override fun onAdClicked() {
                        EventReporter.trackDefault(StringTable.decode("", ""))
                    }

                    override fun onAdShown() {
                        // dismissAllowingStateLoss avoids an exception if the dialog's state was
                        // saved before this callback arrives.
                        rewardDialog.progressDialog.dismissAllowingStateLoss()
                        rewardDialog.markPrivacyAccepted()
                        EventReporter.trackClose(StringTable.decode("", ""))
                        // Launched in the dialog's lifecycleScope, so these requests are cancelled
                        // if the dialog is destroyed during the five-second wait.
                        rewardDialog.lifecycleScope.launch {
                            delay(5000L)
                            // 初始化广告插槽管理器
                            AdSlotManager.instance.requestAd(1040,
                                resources.getDimension(R.dimen.Grrr5rrG156).toInt()
                            )
                            AdSlotManager.instance.requestAd(1020)
                            // Slot 1022 loads only when ads are not blocked, and its ad then shows
                            // in the same container.
                            if(!NetworkUtils.isAdBlocked()){
                            EventReporter.trackEvent(StringTable.decode("", ""))
                            AdSlotManager.instance.loadAd(
                                1022,
                                listener = AdShowCallback(rewardDialog),
                                scope = rewardDialog.lifecycleScope,
                            )
                            }
                        }
                    }

                    // Dismissing the progress dialog and making the receive button clickable again
                    // leaves the dialog usable after a failed show.
                    override fun onAdError(adError: ApiError) {
                        rewardDialog.progressDialog.dismissAllowingStateLoss()
                        ToastUtils.show("", "", DefaultToastStyle)
                        rewardDialog.binding.btnReceive.isClickable = true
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
                        Validator.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.trackPageDefault(StringTable.decode("", ""))
                        // A missing stored record counts as 0. For example, price 2_000_000 plus a
                        // stored 1_500_000 gives 3_500_000, which is over 3_000_000, so the first
                        // key is used; 2_000_000 with no stored record picks the second.
                        val slotInfo = TaskStatusManager.loadAdRecord()
                        // The combined price picks which key the record is stored under
                        val slotInfoMarket =
                            if (price + (slotInfo?.price ?: 0) > 3_000_000) StringTable.decode("", "") else StringTable.decode("", "")
                        // The stored record holds only this close's own price, not the combined
                        // sum used to choose the key.
                        TaskCenter.recordTaskPosition(
                            slotInfoMarket,
                            TaskRecord(
                                uuid,
                                slotId,
                                platformId,
                                adId,
                                price,
                                adActivityTime,
                            ),
                        )
                        rewardDialog.initBinding()
                    }
                },
            )
        }
}
}
