/*
 * Shows a full-screen, non-cancelable dialog that counts down and then loads and shows an ad for
 * slot 2001, either automatically or when the skip button is tapped. The dialog is its own load
 * listener and show callback, so control runs from showAd to onAdLoaded and then into the show
 * callbacks. The adShown flag stops a second load and is cleared again when a load fails or the ad
 * errors. When the ad closes, TaskCenter is updated, the reward is recorded and the dialog
 * dismisses itself. Ten seconds after an ad is shown, a second ad for slot 1020 may be displayed.
 */
package app.reward.dialog

import animations.createDialogEnterAnimator
import animations.createHandWaveAnimator
import animations.createPulseAnimator
import app.dialog.hideHint
import android.animation.Animator
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import app.base.AppConfigManager
import app.base.BaseBindingDialogFragment
import eventbus.EventBus as EventChannelStore
import eventbus.ServiceLocator as ScopedStoreProvider
import app.task.reward.NoviceTaskCompletedMessage as BusEvent
import app.events.EventReporter
import app.sound.SoundPlayer
import app.task.TaskCenter
import app.util.CountdownTimer
import app.util.ToastHelper
import app.util.setGone
import ViewBindings2.DialogRewardAdBinding
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager
import ad.base.ShowCallback as AdCallback
import ad.base.AdFlyweight
import app.error.ApiError
import app.award.viewmodel.ToastUtils
import server.task.ServerTaskParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardAdDialog3 : BaseBindingDialogFragment<DialogRewardAdBinding>(), AdLoadListener, AdCallback {
    /**
     * Elapsed-realtime stamp of the last load request; onAdLoaded holds the ad back until 2000 ms
     * after it.
     */
    private var shownAtMillis = 0L
    /**
     * Set when the countdown ends, so onResume auto-shows the ad if the dialog was not resumed at
     * that moment.
     */
    private var showOnResume = false
    /**
     * Lets the countdown, resume and skip paths trigger at most one load; onAdFailed and onAdError
     * reset it so a retry can load again.
     */
    private var adShown = false

    override fun getAnalyticsName(): String = app.util2.StringTable.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogRewardAdBinding.inflate(inflater, container, false)

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Zero dim leaves the screen behind the full-size dialog undimmed.
     */
    override fun getDimAmount() = 0f

    override fun setupViews() {
        setCancelableOutside(false)
        // Back and outside touches cannot dismiss the dialog; it only closes through
        // dismissAllowingStateLoss after an ad is closed.
        this.isCancelable = false

        // The entrance animation starts before the three-step countdown below. When the countdown
        // finishes, the skip button stops responding and the ad is shown at once only if the
        // fragment is resumed; otherwise onResume picks it up through showOnResume.
        startEntranceAnimations()

        // Countdown timer
        CountdownTimer.start(
            3,
            lifecycleScope,
            onTick = { binding.countdownText.text = getString(com.app.mobile.ui.core.R.string.Cc599ccCcc, it) },
            onFinished = {
                showOnResume = true
                binding.countdownText.setGone()
                binding.skipButton.isClickable = false
                if (isResumed) showAd(true)
            }
        )

        // Tapping skip during the countdown shows the ad early as a manual show; adShown then
        // turns the later automatic call into a no-op.
        binding.skipButton.setOnClickListener { showAd(false) }

        // The reward label comes from TaskCenter progress combined with the current rightPadding
        // dimension.
        binding.rewardText.text = app.dialog.DialogUtils.computeProgress(TaskCenter, AppConfigManager.currentDimensions().rightPadding.toFloat()).toString()

        binding.animationView.setAnimation(app.util2.StringTable.decode("", ""))
        binding.animationView.setImageAssetsFolder(app.util2.StringTable.decode("", ""))

        // When the animation ends, it waits 600 ms and then pauses the view; the launch is tied to
        // lifecycleScope, so it is cancelled if the dialog is destroyed first.
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(600)
                    binding.animationView.pauseAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        SoundPlayer.play(com.app.mobile.ui.core.R.raw.Aoooo0oA986)
    }

    /**
     * Reports a click event chosen by auto, plays a sound, notifies the activity, stamps the
     * request time and starts loading slot 2001 with this dialog as listener. Calls made while
     * adShown is true do nothing.
     */
    private fun showAd(auto: Boolean) {
        if (adShown.not()) {
            adShown = true
            EventReporter.trackClick(app.util2.StringTable.decode(if (auto) "" else "", ""))

            SoundPlayer.play(com.app.mobile.ui.core.R.raw.At1ttAt951t)
            notifyActivityTertiary()

            shownAtMillis = SystemClock.elapsedRealtime()
            AdManager.instance.loadAd(2001, listener = this, scope = lifecycleScope)
        }
    }

    /**
     * Runs 400 ms after every resume; once the countdown has ended it tries to show the ad, and
     * adShown makes repeat attempts harmless.
     */
    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            delay(400)
            if (showOnResume) {
                showAd(true)
            }
        }
    }

    /**
     * The pulse and hand-wave loops start only after the enter animation on pulseLayer ends. At
     * that point slots 2001 and 1020 are requested ahead of use and the animation view is paused.
     */
    private fun startEntranceAnimations() {
        val target = arrayOf<View>(binding.imageView)

        val pulseAnimator= createPulseAnimator(*target)
        val waveAnimator = createHandWaveAnimator(binding.leftImage, binding.rightImage)

        val dialogEnterAnimator = createDialogEnterAnimator(binding.pulseLayer)
        dialogEnterAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                pulseAnimator.start()
                waveAnimator.start()

                val adManager = AdManager.instance
                adManager.requestAd(2001)
                adManager.requestAd(1020)
                binding.animationView.pauseAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        dialogEnterAnimator.start()
    }

    /**
     * Waits until the fragment is resumed, then delays so the ad appears no earlier than 2000 ms
     * after showAd. For example, a load that finishes 500 ms after the request waits 1500 ms,
     * while one that arrives after 2500 ms shows at once.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        lifecycleScope.launchWhenResumed {
            val now = SystemClock.elapsedRealtime()
            val diff = (shownAtMillis + 2000) - now
            if (diff > 0) {
                delay(diff)
            }
            hideHint()
            adFlyweight.show(requireActivity(), binding.layout, this@RewardAdDialog3)
        }
    }

    /**
     * Clearing adShown lets skip or a later resume request the ad again.
     */
    override fun onAdFailed() {
        hideHint()

        adShown = false
        ToastUtils.showText("", "", ToastHelper)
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
        ad.base.ArgChecks.checkArgs(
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

        EventReporter.trackPageDefault(app.util2.StringTable.decode("", ""))

        // The count is incremented right away, outside the resumed-only block below.
        TaskCenter.incrementTaskCount()

        // Runs only once the dialog is resumed again. The category depends on whether this price
        // plus the stored record's price exceeds 3000000, with a missing record counted as 0; for
        // example, 2500000 plus 600000 gives 3100000, which is above it. The task is then marked
        // finished, the ad details are recorded and the dialog dismisses.
        lifecycleScope.launchWhenResumed {
            showHintTextIn(app.util2.StringTable.decode("", ""))
            val oldPrice =TaskStatusManager.loadAdRecord()?.price ?: 0
            val eventCategory = if (price + oldPrice > 3000000)
                app.util2.StringTable.decode("", "")
            else
                app.util2.StringTable.decode("", "")

            TaskCenter.setTaskFinished(true)
            TaskCenter.adRequestSender.recordTaskPosition(
                eventCategory,
                ServerTaskParams(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            dismissAllowingStateLoss()
        }
    }

    override fun onAdClicked() {
        EventReporter.trackDefault(app.util2.StringTable.decode("", ""))
    }
    /**
     * Only resets the guard; unlike onAdFailed, no toast is shown.
     */
    override fun onAdError(adError: ApiError) {
        adShown = false
    }
    /**
     * Observes the completion bus event until DESTROYED and reports a click each time it arrives.
     */
    override fun onAdShown() {
        EventReporter.trackEvent(app.util2.StringTable.decode("", ""))
        val eventStore = ScopedStoreProvider.instance.get(EventChannelStore::class.java)
        eventStore.observeEvent(
            this,
            BusEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false
        ) { _: BusEvent ->
            EventReporter.trackClick(app.util2.StringTable.decode("", ""))
        }
        hideHint()
        // Ten seconds later, if slot 1020 may show, it is loaded and shown in whichever activity
        // is current, with no show callback; a load failure is ignored.
        lifecycleScope.launch {
            delay(10000)
            AdManager.instance.let { adManager ->
                if (adManager.canShowAd(1020, 0, 0)) {
                    adManager.loadAd(1020, listener = object : AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            ActivityTracker.instance.getCurrentActivity()?.let {
                                adFlyweight.show(it, binding.layout, null)
                            }
                        }

                        override fun onAdFailed() {
                        }
                    }, scope = lifecycleScope)
                }
            }

        }
    }
}
