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
import app.task.TaskManager

suspend fun RewardDialog.loadAd() {
    TaskManager.updateSettings(TaskCenter.instance, true)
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
        delay(1000L)
        val activity = ActivityTracker.instance.getCurrentActivity()
        activity?.apply {
            val layout = rewardDialog.bindingOf().adContainer
            adFlyweight.show(
                this,
                container = layout,
                callback = object : AdShowListener {
                    override fun onAdShown() {
                        EventReporter.trackDefault(StringTable.decode("", ""))
                    }

                    override fun onAdClosed() {
                        rewardDialog.adDialogOf().dismissAllowingStateLoss()
                        rewardDialog.markPrivacyAccepted()
                        EventReporter.trackClose(StringTable.decode("", ""))
                        rewardDialog.lifecycleScope.launch {
                            delay(5000L)
                            // 初始化广告插槽管理器
                            AdSlotManager.instance.requestAd(1040,
                                resources.getDimension(R.dimen.Grrr5rrG156).toInt()
                            )
                            AdSlotManager.instance.requestAd(1020)
                            if(!NetworkUtils.isNetworkAvailable()){
                            EventReporter.trackEvent(StringTable.decode("", ""))
                            AdSlotManager.instance.loadAd(
                                adType = 1022,
                                callback = AdShowCallback(rewardDialog),
                                scope = rewardDialog.lifecycleScope,
                            )
                            }
                        }
                    }

                    override fun onAdError(adError: ApiError) {
                        rewardDialog.adDialogOf().dismissAllowingStateLoss()
                        ToastUtils.show("", "", DefaultToastStyle)
                        rewardDialog.bindingOf().actionButton.isClickable = true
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
                        Validator.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.trackPageDefault(StringTable.decode("", ""))
                        val slotInfo = TaskStatusManager.loadAdRecord()
                        // The combined price picks which key the record is stored under
                        val slotInfoMarket =
                            if (price + (slotInfo?.price ?: 0L) > 3_000_000) StringTable.decode("", "") else StringTable.decode("", "")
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
