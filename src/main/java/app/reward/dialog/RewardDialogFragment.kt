package app.reward.dialog

import ad.base.AdFlyweight
import ad.base.AdInteractionListener
import ad.base.AdTracker
import ads.loader.AdLoadListener2
import ads.loader.AdManager2
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.ads2.WalletManager
import app.base.ActivityTracker
import app.base.AppConfigManager
import app.error.AdError
import app.events.EventReporter
import app.naming.EventNames
import app.task.TaskCenter
import app.time.TimeTracker
import app.util.ViewHelper
import com.app.mobile.ui.core.getAdPageTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import server.task.AdRecord

/**
 * Saves the task center state and hands the tracked ad record to the wallet manager.
 */
fun cacheClearJob() {
    TaskCenter.saveStateToCache(false)
    TimeTracker.record.apply { WalletManager.saveAdRecord(this) }
}

// ── View interaction: animation listener ──────────────────────────────────────

class AnimEndJobLauncher(private val fragment: RewardDialogFragment, private val noviceReward: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        fragment.lifecycleScope.launch {
            delay(180)
            ViewHelper.setVisible(fragment.binding().loadingView)
            ValueAnimator.ofFloat(0.75f, 1.1f, 1.0f).apply {
                duration = 450L
                interpolator = LinearInterpolator()
                addUpdateListener(AnimUpdateListener(fragment, this))
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Whole multiples of 100 are shown without a fractional part
                        if (noviceReward % 100 == 0) {
                            fragment.binding().rewardText.setText((noviceReward / AppConfigManager.config.progressStep).toString())
                        } else {
                            fragment.binding().rewardText.setText((noviceReward.toFloat() / AppConfigManager.config.progressStep).toString())
                        }
                        fragment.lifecycleScope.launchWhenResumed(NoviceRewardResumeJob(fragment))
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }
}

// ── Ad load callbacks ─────────────────────────────────────────────────────────

class AdLoadFallbackCallback(private val continuation: Continuation<AdFlyweight?>) : AdLoadListener2 {
    override fun onAdLoaded(adInstance: AdFlyweight) = continuation.resume(adInstance)
    override fun onAdFailed() = continuation.resume(null)
}

class AdLoadResumeCallback(private val continuation: Continuation<AdFlyweight?>) : AdLoadListener2 {
    override fun onAdLoaded(adInstance: AdFlyweight) = continuation.resume(adInstance)
    override fun onAdFailed() = continuation.resume(null)
}

// ── Overlapping ad: load and interaction callbacks ────────────────────────────

class OverlapAdLoadCallback(private val fragment: RewardDialogFragment) : AdLoadListener2 {
    override fun onAdLoaded(adInstance: AdFlyweight) {
        AdManager2.instance.preload(1020)
        EventReporter.logLoadEvent(EventNames.build(getAdPageTag(), "_overlap_ad_load_success"))
        val activity = ActivityTracker.instance.currentActivity
        if (activity != null) {
            val layout = fragment.binding().adContainer
            adInstance.show(activity, layout, OverlapAdInteractionListener())
        }
    }

    override fun onAdFailed() {}
}

class OverlapAdInteractionListener : AdInteractionListener {
    override fun onAdClick() {
        EventReporter.logEvent(EventNames.build(getAdPageTag(), "_overlap_ad_click"))
    }

    override fun onAdShow() {
        EventReporter.logEvent(EventNames.build(getAdPageTag(), "_overlap_ad_show"))
    }

    override fun onAdError(adError: AdError) {}

    override fun onAdClose(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdTracker.trace("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.logCloseEvent(EventNames.build(getAdPageTag(), "_overlap_ad_close"))
        // Remember the closed ad for later use
        OverlapAdState.lastClosedAd = AdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
    }
}
