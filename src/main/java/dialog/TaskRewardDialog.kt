package dialog

import android.animation.Animator
import adcore.AdArgs
import adcore.AdEventListener
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import app.error.ApiError
import eventnames.EventNames
import app.events.EventReporter
import task.TaskCompletedMessage
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logging

abstract class TaskRewardDialog : BaseBindingDialog() {

    private inner class OverlayAnimationEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            lifecycleScope.launch(block = ScaleSequenceCoroutine(this@TaskRewardDialog))
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    private inner class DelayedRefreshTask {
        suspend fun refresh() {
            delay(100)
            this@TaskRewardDialog.observeRewardFlowOf()
        }
    }

    private inner class AdCompletionListener(private val taskCompletedMessage: TaskCompletedMessage) :
        AdEventListener {
        override fun onAdShown() {
        }

        override fun onAdDisplayed() {
        }

        override fun onAdError(error: ApiError) {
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
            AdArgs.checkArgs(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            reportCoinsOf(taskCompletedMessage.taskReward)
        }
    }

    private inner class AdLoadedCallback(private val taskCompletedMessage: TaskCompletedMessage) :
        AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            lifecycleScope.launchWhenResumed {
                activity?.let {
                    adFlyweight.show(it, binding.layout, AdCompletionListener(taskCompletedMessage))
                }
            }
        }

        override fun onAdFailed() {

        }
    }

    private inner class WindowFocusPoller {
        // Checks the layout's window focus every 333 ms and reports each change.
        suspend fun poll() {
            delay(333)
            while (true) {
                val currentWindowFocus: Boolean = binding.layout.hasWindowFocus()
                Logging.LogHolder.log("currentWindowFocus：" + currentWindowFocus + ", windowFocus:" + dialogShown)
                if (dialogShown != currentWindowFocus) {
                    if (currentWindowFocus) {
                        onFocusChanged(true)
                    } else {
                        onFocusChanged(false)
                    }
                    dialogShown = currentWindowFocus
                }
                delay(333)
            }
        }
    }

    private inner class OverlayAdEventListener : AdEventListener {
        override fun onAdShown() {}

        override fun onAdDisplayed() {
            EventReporter.trackShow(
                EventNames.build(
                    analyticsName,
                    "_overlap_ad_show"
                )
            )
        }

        override fun onAdError(error: ApiError) {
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
            AdArgs.checkArgs(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            EventReporter.trackPage(
                EventNames.build(
                    analyticsName,
                    "_overlap_ad_close"
                )
            )
        }
    }
}
