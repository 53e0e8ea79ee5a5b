package app.reward.dialog

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.base.AdFlyweight
import ad.base.AdShowListener
import ad.base.checkArgs
import ads.loader.AdLoadListener
import ads.loader.AdManager2
import app.analytics.EventNameBuilder
import app.award.viewmodel.ToastUtils
import app.base.ActivityTracker
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import app.util.ToastHelper
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getEventPrefix
import server.task.AdRecord

/**
 * 奖励弹窗提示
 */
class RewardDialogFragment : DialogFragment() {

    private var _binding: AdDialogRewardBinding? = null
    private val binding get() = _binding!!

    class RewardLoader(val slot: Int, val fragment: RewardDialogFragment) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.trackClick(EventNameBuilder.build(getEventPrefix(), "_reward_ad_load_success"))
            AdManager2.instance.preloadAd(slot)
            fragment.lifecycleScope.launch {
                delay(1000)
                val activity = ActivityTracker.getInstanceHolder().currentActivity
                if (activity != null) {
                    val container: ConstraintLayout = fragment.binding.constraintLayout
                    adFlyweight.show(activity, container, RewardAdListener(fragment, activity, slot))
                }
            }
        }

        override fun onAdFailed() {
            fragment.loadingDialog.dismissAllowingStateLoss()
            ToastUtils.show("", "", ToastHelper)
            fragment.binding.appCompatTextView6.setClickable(true)
        }
    }

    class RewardAdListener(val fragment: RewardDialogFragment, val activity: Activity, val slot: Int) : AdShowListener {

        override fun onAdShown() {
            EventReporter.trackDefault(EventNameBuilder.build(getEventPrefix(), "_reward_ad_click"))
        }

        override fun onAdClosed() {
            fragment.loadingDialog.dismissAllowingStateLoss()
            fragment.markPrivacyAccepted()
            EventReporter.trackShow(EventNameBuilder.build(getEventPrefix(), "_reward_ad_show"))
            fragment.lifecycleScope.launch {
                AdManager2.instance.preloadAd(1040, activity.resources.getDimension(R.dimen.preload_ad_size).toInt())
                if (getEventPrefix() == StringTable.lookup("", "")) {
                    return@launch
                }
                // Follow-up overlap ad after a short pause
                delay(5000)
                if (!NetworkUtils.isNetworkAvailable()) {
                    EventReporter.trackEvent(EventNameBuilder.build(getEventPrefix(), "_overlap_ad_trigger"))
                    AdManager2.instance.loadAd(
                        slot,
                        listener = OverlapAdLoader(fragment),
                        scope = fragment.lifecycleScope
                    )
                }
            }
        }

        override fun onAdError(error: ApiError) {
            fragment.loadingDialog.dismissAllowingStateLoss()
            ToastUtils.show("", "", ToastHelper)
            fragment.binding.appCompatTextView6.setClickable(true)
        }

        override fun onAdBidResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            EventReporter.trackPage(EventNameBuilder.build(getEventPrefix(), "_reward_ad_close"))
            TaskStatusManager.adConfig = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
        }
    }
}
