/*
 * Handles the load result of a reward ad for a RewardDialogFragment. On success it reports an
 * event, requests nextSlot, and then shows the ad on the current foreground activity inside the
 * fragment's adContainer. A show listener handles the later steps: it reports clicks, dismisses
 * the loading dialog once the ad is shown, and recovers the UI on error. When the ad is closed and
 * NetworkUtils.isAdBlocked() is false, a second ad is loaded at nextSlot and shown in the same
 * container. A failed load or a show error resets the UI so the confirm button can be pressed
 * again.
 */
package app.reward.dialog

import ad.base.AdFlyweight
import ad.base.ShowCallback as AdShowListener
import ad.base.ArgChecks.checkArgs
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getEventPrefix
import app.events.EventNameBuilder
import app.events.EventReporter
import kotlinx.coroutines.launch
import app.dialog.NetworkUtils
import app.util.ToastHelper
import toast.ToastUtils
import app.base.ActivityTracker

/**
 * nextSlot is used twice: it is requested as soon as the first ad loads, and it is the slotId of
 * the follow-up load after the first ad closes.
 */
class RewardAdLoadListener(private val nextSlot: Int, private val fragment: RewardDialogFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // 上报：激励广告加载成功
        EventReporter.trackClick(EventNameBuilder.build(getEventPrefix(), "_reward_ad_load_success"))
        // This request runs before the show step, so it happens even when no foreground activity
        // is found below.
        AdSlotManager.instance.requestAd(nextSlot)
        // Showing inside the fragment's lifecycleScope ties the work to the fragment, and it is
        // cancelled once the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            // 取当前前台的Activity来展示广告
            val activity = ActivityTracker.instance.getCurrentActivity()
            // With no foreground activity the ad is not shown and no show listener is attached, so
            // none of the callbacks below run.
            if (activity != null) {
                val container = fragment.binding.adContainer
                adFlyweight.show(activity, container, object : AdShowListener {
                    override fun onAdClicked() {
                        EventReporter.trackDefault(EventNameBuilder.build(getEventPrefix(), "_reward_ad_click"))
                    }
                    override fun onAdShown() {
                        // 上报：展示
                        fragment.loadingDialog.dismissAllowingStateLoss()
                        fragment.markPrivacyAccepted()
                        EventReporter.trackShow(EventNameBuilder.build(getEventPrefix(), "_reward_ad_show"))
                        // The dimension is truncated to Int by toInt(), so a value of 156.7
                        // becomes 156. That height is passed with slot 1040.
                        fragment.lifecycleScope.launch {
                            val height = activity.resources.getDimension(R.dimen.Grrr5rrG156).toInt()
                            AdSlotManager.instance.requestAd(1040, height)
                        }
                    }
                    // This mirrors onAdFailed: the dialog is dismissed, a toast is shown and
                    // confirm becomes clickable again, so the user can retry.
                    override fun onAdError(adError: ApiError) {
                        fragment.loadingDialog.dismissAllowingStateLoss()
                        ToastUtils.showToast("", "",
                            ToastHelper
                        )
                        fragment.binding.confirmButton.isClickable = true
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
                        // 上报：关闭
                        checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.trackPage(EventNameBuilder.build(getEventPrefix(), "_reward_ad_close"))
                        // The follow-up ad is loaded only when isAdBlocked() returns false.
                        // Otherwise closing the reward ad ends the flow after the close event.
                        if (!NetworkUtils.isAdBlocked()) {
                            // 上报：触发
                            EventReporter.trackTrigger(EventNameBuilder.build(getEventPrefix(), "_overlap_ad_trigger"))
                            // This load is scoped to the same fragment lifecycleScope, so it is
                            // also tied to the fragment's lifecycle.
                            AdSlotManager.instance.loadAd(
                                slotId = nextSlot,
                                listener = object : AdLoadListener {
                                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                        // Like the outer flow, slot 1020 is requested before
                                        // checking whether an activity is available to show the
                                        // ad.
                                        AdSlotManager.instance.requestAd(1020)
                                        // 上报：叠加广告加载成功
                                        EventReporter.trackClick(EventNameBuilder.build(getEventPrefix(), "_overlap_ad_load_success"))
                                        val activity = ActivityTracker.instance.getCurrentActivity()
                                        if (activity != null) {
                                            val container = fragment.binding.adContainer
                                            adFlyweight.show(activity, container, object : AdShowListener {
                                                override fun onAdClicked() {
                                                    EventReporter.trackShow(EventNameBuilder.build(getEventPrefix(), "_overlap_ad_click"))
                                                }
                                                override fun onAdShown() {
                                                    EventReporter.trackShow(EventNameBuilder.build(getEventPrefix(), "_overlap_ad_show"))
                                                }
                                                // A show error for the follow-up ad is ignored; the
                                                // loading dialog and confirm button were already
                                                // handled by the first ad.
                                                override fun onAdError(adError: ApiError) {}
                                                override fun onAdClosed(
                                                    uuid: String,
                                                    slotId: Int,
                                                    platformId: Int,
                                                    adId: String,
                                                    price: Long,
                                                    adActivityTime: Long,
                                                    requestId: String
                                                ) {
                                                    // 上报：关闭
                                                    checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                                    EventReporter.trackPage(EventNameBuilder.build(getEventPrefix(), "_overlap_ad_close"))
                                                }
                                            })
                                        }
                                    }
                                    // A failed follow-up load changes nothing in the UI.
                                    override fun onAdFailed() {}
                                },
                                scope = fragment.lifecycleScope
                            )
                        }
                    }
                })
            }
        }
    }
    /**
     * A failed reward load resets the fragment's UI in the same way as a show error: the dialog is
     * dismissed, a toast is shown and confirm is clickable again.
     */
    override fun onAdFailed() {
        fragment.loadingDialog.dismissAllowingStateLoss()
        ToastUtils.showToast("", "",
            ToastHelper
        )
        fragment.binding.confirmButton.isClickable = true
    }
}
