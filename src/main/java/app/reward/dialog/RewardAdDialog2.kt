/*
 * Shows a full-screen reward dialog that animates a count, plays a sound and drives a chain of
 * ad-slot loads through AdManager2. In the unrewarded state, the reward button shows a loading
 * dialog and loads slot 2001 with this dialog as the listener, whether it is tapped or
 * auto-clicked after a three-second countdown. onAdLoaded keeps the loading dialog up for at least
 * two seconds, then shows the ad, and that ad's shown and closed callbacks come back to this
 * class. onAdClosed stores the closed ad's details in TaskStatusManager.adConfig, which
 * initBinding passes to TaskCenter. The rewarded state, chosen by the newInstance flag, shows the
 * close button instead, and every dismissal posts follow-up messages on the shared EventBus.
 */
package app.reward.dialog

import animations.createDialogEnterAnimator
import animations.createHandWaveAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager2
import ad.base.ShowCallback as AdCallback
import ad.base.AdFlyweight
import ad.base.ArgChecks as ArgChecker
import eventbus.EventBus
import eventbus.ServiceLocator as ScopeProvider
import app.base.ActivityTracker
import app.base.AppConfigManager
import app.dialog.EventReporter as EventPostHelper
import app.dialog.NetworkUtils
import app.task.TaskCenter
import app.dialog2.ProgressDialogFragment2
import app.effects.TextUpdateListener
import app.error.ApiError as AdError
import app.events.EventReporter
import app.sound.SoundPlayer
import app.task.reward.NoviceTaskCompletedMessage
import app.toast.ToastUtils
import app.util.AdRuntime
import app.util.AppContext
import app.util.CountdownTimer
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import server.task.ServerTaskParams
import ViewBindings2.RewardDialogBinding7

/**
 * Acts as its own ad load listener and show callback, so the slot-2001 flow started by the reward
 * button reports back to the overrides below.
 */
class RewardAdDialog2 : BaseViewBindingPage<RewardDialogBinding7>(),
    AdLoadListener, AdCallback {

    /**
     * Read once from the fragment arguments under the key written by newInstance; falls back to
     * false when no arguments were set.
     */
    private val rewarded by lazy {
        arguments?.getBoolean(StringTable.decode("", "")) ?: false
    }

    /**
     * Read once, on first use, from currentDimensions().rightPadding and divided by 100 for the
     * animated count, so a value of 8888 animates up to 88.88.
     */
    private val adCount by lazy { AppConfigManager.currentDimensions().rightPadding }

    /**
     * One lazily built instance is shared by the button handler and every ad callback, which is
     * why each dismissal checks isAdded first.
     */
    private val loadingDialog by lazy {
        ProgressDialogFragment2().apply {
            arguments = Bundle().apply {
                // The loading dialog receives the same currentDimensions().rightPadding value that
                // adCount uses.
                putInt(StringTable.decode("", ""), AppConfigManager.currentDimensions().rightPadding)
            }
        }
    }

    // -------------------------------------------------------------------------
    // AdLoadListener
    // -------------------------------------------------------------------------
    private var lastShowTime = 0L
    /**
     * Holds the loading dialog on screen for at least two seconds from the tap stamped in
     * lastShowTime. If the ad arrives 500 ms after the tap, the coroutine delays 1500 ms; if it
     * arrives after 2 s, it shows at once. The block runs only while the page is resumed, and it
     * returns without showing when the fragment has no activity.
     */
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        EventReporter.trackPageDefault(StringTable.decode("", ""))
        lifecycleScope.launchWhenResumed {
            val now = android.os.SystemClock.elapsedRealtime()
            val elapsed = now - lastShowTime
            // 加载弹窗至少展示 2 秒
            if (elapsed < 2000L) {
                delay(2000L - elapsed)
            }
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }
            val act = activity ?: return@launchWhenResumed
            adFlyweight.show(act, binding.adLayout, this@RewardAdDialog2)
        }
    }

    /**
     * A failed slot-2001 load only closes the loading dialog and shows a toast.
     */
    override fun onAdFailed() {
        if (loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }
        ToastUtils.show("", "", AdRuntime)
    }

    override fun onAdError(adError: AdError) {
    }

    override fun onAdClicked() {
        EventReporter.trackDefault(StringTable.decode("", ""))
    }

    /**
     * Packages the closed ad's identifiers, price and activity time into a ServerTaskParams and
     * stores it in TaskStatusManager.adConfig, which initBinding hands to
     * TaskCenter.adRequestSender.recordTaskPosition.
     */
    override fun onAdClosed(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
        EventReporter.trackLogin(StringTable.decode("", ""))
        TaskStatusManager.adConfig = ServerTaskParams(
            uuid,
            slotId,
            platformId,
            adId,
            price,
            adActivityTime
        )
    }

    // -------------------------------------------------------------------------
    // AdCallback
    // -------------------------------------------------------------------------

    override fun onAdShown() {
        // Once the slot-2001 ad is visible, the loading dialog is closed and the title is hidden,
        // since the countdown text in tvTitle no longer applies.
        markPrivacyAccepted()
        EventReporter.trackClickDefault(StringTable.decode("", ""))
        if (loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }
        binding.tvTitle.setGone()
        // 10 秒后尝试展示 1022 广告位
        lifecycleScope.launch {
            // The slot-1022 follow-up is attempted ten seconds after the first ad shows, inside
            // lifecycleScope, so it is cancelled if the page is destroyed first. It proceeds only
            // when the slot is ready and NetworkUtils.isAdBlocked() is false.
            delay(10000)
            if (AdManager2.instance.checkAdReady(1022, 0, 0) && !NetworkUtils.isAdBlocked()) {
                EventReporter.trackView(StringTable.decode("", ""))
                AdManager2.instance.loadAd(1022, listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        EventReporter.trackPageDefault(StringTable.decode("", ""))
                        // Shown in whatever activity ActivityTracker reports as current, not
                        // necessarily this fragment's, and skipped when there is none.
                        val currentActivity = ActivityTracker.instance.getCurrentActivity()
                        if (currentActivity != null) {
                            adFlyweight.show(currentActivity, binding.adLayout, object : AdCallback {
                                override fun onAdClicked() {
                                    EventReporter.trackDefault(StringTable.decode("", ""))
                                }

                                override fun onAdShown() {
                                    EventReporter.trackClickDefault(StringTable.decode("", ""))
                                    // A shown 1022 ad and a failed 1022 load both request slot
                                    // 1020, so that request happens on either outcome.
                                    AdManager2.instance.requestAd(1020)
                                }

                                override fun onAdError(adError: AdError) {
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
                                    ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                    EventReporter.trackLogin(StringTable.decode("", ""))
                                }
                            })
                        }
                    }

                    override fun onAdFailed() {
                        AdManager2.instance.requestAd(1020)
                    }
                }, scope = lifecycleScope)
            }
        }

        // 清除之前的广告
        binding.container.removeAllViews()
        // The 1040 container is emptied and hidden before slots 1040 and 1022 are requested again;
        // the 1040 request passes the ad_width dimension truncated to whole pixels.
        binding.container.setGone()
        AdManager2.instance.requestAd(1040, AppContext.context!!.resources.getDimension(R.dimen.ad_width).toInt(), 0)
        AdManager2.instance.requestAd(1022)
    }

    // -------------------------------------------------------------------------
    // BaseViewBindingPage 生命周期
    // -------------------------------------------------------------------------

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardDialogBinding7 = RewardDialogBinding7.inflate(inflater, container, false)

    /**
     * Every dismissal, whether by the close button, a countdown or otherwise, posts an
     * AutoJumpTask with zero delay on the shared EventBus. It also reports a
     * DialogDismissedMessage through EventPostHelper, and both are keyed by their class names.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        val task = AutoJumpTask()
        ScopeProvider.getViewModel(EventBus::class.java).postDelayed(AutoJumpTask::class.java.name, task, 0L)
        val message = DialogDismissedMessage()
        val dismissBus = ScopeProvider.getViewModel(EventBus::class.java)
        val messageName = DialogDismissedMessage::class.java.name
        EventPostHelper.reportEvent("", "", messageName, dismissBus, messageName, message, 0L)
    }



    override fun setupViews() {
        // Outside taps and back presses are both disabled, so only the two buttons or the
        // countdowns close the dialog.
        dialog?.window?.setType(99)
        this.setCancelableOutside(false)
        this.setCancelable(false)

        // 摇手指动画
        val animator = createHandWaveAnimator(
            binding.ivLeft, binding.ivRight
        )
        animator.start()

        // 领取按钮
        binding.btnReward.setOnClickListener { view ->
            view.isClickable = false
            // The button was just made non-clickable, so a second tap or the countdown's
            // performClick cannot start another load. lastShowTime is stamped after the loading
            // dialog is shown so that onAdLoaded can measure the two-second minimum.
            EventReporter.trackEvent(StringTable.decode("", ""))
            SoundPlayer.play(R.raw.click)
            loadingDialog.show(requireActivity().supportFragmentManager, StringTable.decode("", ""))
            lastShowTime = SystemClock.elapsedRealtime()
            EventReporter.trackView(StringTable.decode("", ""))
            AdManager2.instance.loadAd(2001, listener = this@RewardAdDialog2, scope = lifecycleScope)
        }

        // 关闭按钮
        binding.btnClose.setOnClickListener { view ->
            view.isClickable = false
            EventReporter.trackEvent(StringTable.decode("", ""))
            dismissAllowingStateLoss()
        }

        // Rewarded pages show the close button and only prefetch slots 1040 and 1022. Unrewarded
        // pages show the reward button, prefetch slots 2001 and 1022, and auto-claim after three
        // seconds.
        if(isRewarded()) {

            binding.btnClose.setVisible()
            binding.btnReward.setInvisible()
            createDialogEnterAnimator(binding.btnClose).start()
            val startValue = 0f
            val endValue = adCount / 100.0f

            // Counts from 0 to adCount / 100 over 1500 ms with acceleration, and
            // TextUpdateListener writes each frame to tvCount using formatStr.
            val animator = ValueAnimator.ofFloat(startValue, endValue)
                .setDuration(1500)
            val formatStr = "%1\$01." + StringTable.decode("", "") + ""
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(TextUpdateListener(binding.tvCount, formatStr))
            animator.start()
            binding.tvTitle.setGone()
            AdManager2.instance.requestAd(1040, AppContext.context!!.resources.getDimension(R.dimen.ad_width).toInt(), 0)
            AdManager2.instance.requestAd(1022)
        } else {
            createDialogEnterAnimator(binding.btnReward).start()

            val startValue = 0f
            val endValue = adCount / 100.0f

            val animator = ValueAnimator.ofFloat(startValue, endValue).setDuration(1500)
            val formatStr = "%1\$01." + StringTable.decode("", "") + ""

            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(TextUpdateListener(binding.tvCount, formatStr))
            animator.start()

            // 播放音效
            if (adCount == 8888) {
                // An adCount of exactly 8888 picks the special sound; every other value plays the
                // normal one.
                SoundPlayer.play(R.raw.reward_special)
            } else {
                SoundPlayer.play(R.raw.reward_normal)
            }

            AdManager2.instance.requestAd(2001)
            AdManager2.instance.requestAd(1022)


            // Each tick writes the remaining seconds into tvTitle. On finish, the reward button is
            // clicked only if it is still clickable, so a user who already tapped does not trigger
            // a second load.
            CountdownTimer.start(
                seconds = 3,
                scope = lifecycleScope,
                onTick = { remaining ->
                    binding.tvTitle.text = getString(R.string.countdown_format, remaining)
                },
                onFinished = {
                    // 自动领取
                    if (binding.btnReward.isClickable) {
                        binding.btnReward.performClick()
                    }
                }
            )
        }

        // 监听激励任务完成
        ScopeProvider.getViewModel(EventBus::class.java).observe(
            this,
            NoviceTaskCompletedMessage::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: NoviceTaskCompletedMessage ->
            lifecycleScope.launchWhenResumed {
                // The observer is active from STARTED, but the sound waits until the page is
                // resumed.
                SoundPlayer.play(R.raw.task_complete)
            }
        }

        // Loads slot 1040 at the ad_width size and makes the container visible only when an ad
        // arrives; a failed load leaves the container as it was. The ad is shown with no callback
        // and only while the fragment still has an activity.
        AdManager2.instance.loadAd(1040, resources.getDimension(R.dimen.ad_width).toInt(), 0, object: AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                binding.container.setVisible()
                activity?.let {
                    adFlyweight.show(it, binding.container, null)
                }
            }

            override fun onAdFailed() {
            }
        }, lifecycleScope)
    }

    override fun getWidth(): Int = MATCH_PARENT
    override fun getHeight(): Int = MATCH_PARENT
    override fun getDimAmount(): Float = 0.0f

    fun isRewarded(): Boolean = rewarded
    /**
     * Records the task position using the stored ad record. A price above 3000000 selects the
     * first event type, while a lower price or a missing record (treated as 0) selects the second.
     * It then repeats the rewarded branch's close-button state and count animation and loads slot
     * 1040.
     */
    override fun initBinding() {
        val adConfigInfo = TaskStatusManager.loadAdRecord()
        val eventType = if ((adConfigInfo?.price ?: 0) > 3000000) {
            StringTable.decode("", "")
        } else {
            StringTable.decode("", "")
        }
        TaskCenter.adRequestSender.recordTaskPosition(eventType, TaskStatusManager.adConfig)

        binding.btnClose.setVisible()
        binding.btnReward.setInvisible()
        createDialogEnterAnimator(binding.btnClose).start()
        val startValue = 0f
        val endValue = adCount / 100.0f

        val animator = ValueAnimator.ofFloat(startValue, endValue)
            .setDuration(1500)
        val formatStr = "%1\$01." + StringTable.decode("", "") + ""
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(TextUpdateListener(binding.tvCount, formatStr))
        animator.start()
        AdManager2.instance.loadAd(1040, AppContext.context!!.resources.getDimension(R.dimen.ad_width).toInt(), 0, object: AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {

                binding.container.setVisible()
                activity?.let {
                    adFlyweight.show(it, binding.container, null)
                }
            }
            override fun onAdFailed() {

            }

        }, lifecycleScope)


        // setTaskFinished runs only once the page reaches RESUMED.
        lifecycleScope.launchWhenResumed {
            TaskCenter.setTaskFinished(true)
        }

        // After three seconds the close button is clicked, but only if it is still clickable, so a
        // manual close and the timer do not both dismiss.
        CountdownTimer.start(
            seconds = 3,
            scope = lifecycleScope,
            onTick = {},
            onFinished = {
                // 自动点击关闭
                if (binding.btnClose.isClickable) {
                    binding.btnClose.performClick()
                }
            }
        )
    }

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    companion object {
        // Stores the rewarded flag in the arguments under the key that the lazy rewarded property
        // reads; the default is false.
        fun newInstance(rewarded: Boolean = false): RewardAdDialog2 =
            RewardAdDialog2().apply {
                arguments = Bundle().apply {
                    putBoolean(StringTable.decode("", ""), rewarded)
                }
            }
    }
}
