/*
 * Shows a non-cancelable, undimmed dialog that loads a rewarded ad for one task position and turns
 * its outcome into a coin reward. setupViews reads the position from the arguments, requests an ad
 * for slot 2000 with the dialog as listener, and subscribes to task-completion messages for that
 * position. A loaded ad is shown inside binding.layout, and closing it records the ad's data
 * against the position through TaskCenter. onRewardCoins or a matching completion message calls
 * awardCoins, which opens a separate reward dialog and dismisses this one; load or show failures
 * also dismiss it.
 */
package app.dialog

import app.events.EventReporter
import kotlinx.coroutines.Dispatchers
import eventbus.EventBus
import ad.base.ShowCallback as AdEventListener
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.databinding.RewardAdBinding
import app.error.ApiError
import app.task.RewardCallback
import app.task.TaskCenter
import app.task.reward.TaskCompletedMessage
import app.util.ToastHelper
import app.util2.StringTable
import com.app.mobile.ui.core.createRewardAd
import server.task.ServerTaskParams

class RewardAdDialog2 : BaseBindingDialog<RewardAdBinding>(),
    AdLoadListener, AdEventListener, RewardCallback {
    /**
     * Read only by the completion observer; while it is null, a matching message awards coins
     * directly instead of showing an ad.
     */
    private var slotId: Int? = null

    override fun getWidth(): Int {
        return 1
    }

    override fun getHeight(): Int {
        return 1
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun shouldTrackEvents(): Boolean {
        return false
    }

    override fun getAnalyticsName(): String {
        return StringTable.decode("", "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardAdBinding {
        return RewardAdBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        taskPosition = arguments?.getString(StringTable.decode("", "")) ?: StringTable.decode("", "")
        // Outside touches and back presses are both disabled, so the dialog closes only through
        // the ad, reward or error paths below.
        setCancelableOutside(false)
        isCancelable = false
        notifyActivityTertiary()

        // The ad for slot 2000 reports to this dialog's own onAdLoaded and onAdFailed, and the
        // load is bound to this dialog's lifecycleScope.
        AdSlotManager.instance.loadAd(
            2000,
            listener = this,
            scope = lifecycleScope
        )

        // When this position's task completes, show the slot's ad first if it is ready, else award the coins directly
        EventBus.observe<TaskCompletedMessage>(this, TaskCompletedMessage::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) {
            // taskPosition must already be read from the arguments, because messages for other
            // positions are ignored here.
            if (it.taskPosition == taskPosition) {
                // The ad path is taken only when a slot id is stored and that slot reports a ready
                // ad; otherwise the reward is paid at once.
                if (slotId == null || !AdSlotManager.instance.checkAdReady(slotId!!, 0, 0)) {
                    awardCoins(it.taskReward)
                } else {
                    AdSlotManager.instance.loadAd(
                        slotId!!,
                        listener = object : AdLoadListener {
                            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                                // Showing waits until the dialog is resumed, so requireActivity
                                // and binding are used while the view is active.
                                lifecycleScope.launchWhenResumed {
                                    adFlyweight.show(requireActivity(), binding.layout, object : AdEventListener {
                                        override fun onAdClicked() {
                                        }

                                        override fun onAdShown() {
                                        }

                                        override fun onAdError(adError: ApiError) {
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
                                            // Within this branch the reward is paid only from
                                            // onAdClosed, since the other show callbacks are
                                            // empty.
                                            awardCoins(it.taskReward)
                                        }
                                    })
                                }
                            }

                            override fun onAdFailed() {
                            }
                        },
                        scope = lifecycleScope
                    )
                }
            }

        }
    }

    /**
     * Runs once the dialog is resumed, so the fragment manager accepts the new reward dialog.
     */
    private fun awardCoins(coinNum: Int) {
        lifecycleScope.launchWhenResumed {
            val dialog = createRewardAd(coinNum)
            dialog.setOnRewardListener(rewardListener)
            dialog.setOnDialogDismissListener(dismissListener)
            // The dismiss listener passes to the reward dialog and is cleared here, so this dialog
            // no longer holds it.
            dismissListener = null
            dialog.show(requireActivity().supportFragmentManager, null)
            notifyActivityPrimary()
            notifyActivitySecondary()
            // The state-loss variant lets this dismissal proceed even after the activity has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onAdClicked() {
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        notifyActivityPrimary()
        // This dialog is the show callback, so errors and closing reach onAdError and onAdClosed
        // below.
        adFlyweight.show(requireActivity(), binding.layout, this)
    }

    override fun onAdShown() {
    }

    override fun onAdError(adError: ApiError) {
        ToastHelper.show(StringTable.decode("", ""))
        dismissAllowingStateLoss()
    }

    /**
     * Records the close data for the position (requestId is not forwarded) without paying coins;
     * payment comes from onRewardCoins or the completion observer.
     */
    override fun onAdClosed(
        uuid: String, slotId: Int, platformId: Int, adId: String,
        price: Long, adActivityTime: Long, requestId: String
    ) {
        EventReporter.trackEvent(StringTable.decode("", ""))
        TaskCenter.recordTaskPosition(
            taskPosition,
            ServerTaskParams(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    /**
     * Shows a toast, notifies the activity and then closes the dialog.
     */
    override fun onError(code: Int, message: String) {
        ToastHelper.show(StringTable.decode("", ""))
        notifyActivitySecondary()
        dismissAllowingStateLoss()
    }

    override fun onRewardCoins(rewardCoinNumber: Long) {
        // toInt keeps only the low 32 bits, so 4294967297 becomes 1.
        awardCoins(rewardCoinNumber.toInt())
    }

    /**
     * Load failure closes the dialog without the toast used for show errors.
     */
    override fun onAdFailed() {
        notifyActivityPrimary()
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The position is stored in the arguments Bundle, so it survives recreation, and
         * setupViews reads it back.
         */
        fun newInstance(taskPosition: String): RewardAdDialog2 {
            val dialog = RewardAdDialog2()
            val bundle = Bundle()
            bundle.putString(StringTable.decode("", ""), taskPosition)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Holds its default value until setupViews replaces it with the argument.
     */
    private var taskPosition: String = StringTable.decode("", "")
}
