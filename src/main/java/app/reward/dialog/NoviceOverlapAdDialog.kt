/*
 * Shows a full-screen, non-cancelable dialog that displays a reward amount and sends the user
 * through an ad flow before opening the task dialog. initBinding records a task position, resets
 * task state through SdkInitTask and at once starts AdGateActivity with request code 1012, and the
 * action button starts it again. A result whose request and result codes are both 1012 opens the
 * task dialog and closes this one 300ms later. The overlay ad's failure, close and countdown-end
 * paths all lead to showFallbackAd. Every caller checks the shared fallbackShown flag first, so
 * the fallback runs at most once per instance.
 */
package app.reward.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.addListener
import androidx.lifecycle.lifecycleScope
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager2
import app.award.viewmodel.ToastUtils
import app.base.ActivityTracker
import app.base.AppConfigManager
import app.base.BaseActivity
import app.dialog2.LoadingDialog
import app.events.EventNames
import app.events.EventReporter
import app.sound.SoundPlayer
import app.task.TaskCenter
import app.util.AppContext as AppGlobals
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.showTaskDialog
import com.app.mobile.ui.core.createAdController
import app.base.BaseBindingDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ViewBindings2.NoviceOverlapAdBinding
import ad.base.ShowCallback as AdListener
import ad.base.ArgChecks as ArgChecker
import app.error.ApiError
import app.events.EventNameBuilder
import ads.loader.AdSlotManager
import app.dialog.NetworkUtils
import app.time.TimeTracker
import app.util.CountdownTimer
import app.util.ViewUtils as ViewHelper
import app.ads2.WalletManager

/**
 * 新手引导弹窗
 *
 * 展示积分，用户点击按钮后启动AdGateActivity，
 * 返回结果后跳转到任务弹窗。
 */
class NoviceOverlapAdDialog : BaseViewBindingPage<NoviceOverlapAdBinding>() {

    /** 全屏广告加载是否已结束（成功或失败） */
    private var adDisplayed = false

    /** 是否已显示兜底广告，防止重复展示 */
    private var fallbackShown = false

    /** 加载中弹窗 */
    private val loadingDialog by lazy { LoadingDialog() }

    /** 兜底广告弹窗 */
    val adDialog by lazy {
        // Built on first access, which is in showFallbackAd, and kept for the dialog's life, so
        // the load callbacks there and ScreenTransitionAnimator all target the same fragment.
        AdLoaderFactory.create()
    }

    /**
     * TOP gravity, zero dim and MATCH_PARENT width and height make the dialog cover the screen
     * without darkening what lies behind it.
     */
    override fun getGravity(): Int = Gravity.TOP

    override fun getAnalyticsName(): String = StringTable.getString("", "")

    override fun getDimAmount(): Float = 0f

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Locks the dialog against cancelling, fills in the reward text, schedules the fade-in and
     * wires the button that reopens AdGateActivity.
     */
    override fun setupViews() {
        setCancelableOutside(false)
        isCancelable = false

        val points = AppConfigManager.currentDimensions().rightPadding

        binding.apply {
            // 整百时按整数显示，否则按小数显示
            if (points % 100==0){
                // Integer division: with columns 100, points 6600 shows "66".
                countText.text = (points / AppConfigManager.currentDimensions().columns).toString()
            }else{
                // With columns 100, points 6650 gives 66.5f, shown as "66.5".
                countText.text = (points.toFloat() / AppConfigManager.currentDimensions().columns).toString()
            }

            // The sound plays only when points is exactly 6660, and any other value is silent.
            if (points==6660){
                SoundPlayer.play(R.raw.reward_sound)
            }


        }

        // 延迟500ms显示动效遮罩，然后播放透明度渐变动画（0.2 → 1.0，150ms）
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if the dialog's lifecycle ends during the 500ms wait the
            // fade never starts.
            delay(500)
            binding.fadeView.setVisible()
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener { animator ->
                    val alpha = animator.animatedValue as Float
                    binding.fadeView.alpha = alpha
                }
                addListener(onEnd = {
                })
                start()
            }
        }

        // Each tap first makes the button unclickable, so a second tap cannot start another
        // AdGateActivity. Only the failure paths in showOverlayAd and showFallbackAd make it
        // clickable again.
        binding.actionButton.setOnClickListener {
            it.isClickable = false
            createPulseAnimator(

                binding.adIcon
            ).apply {
                cancel()
            }

            binding.hintView.setGone()
            // Uses request code 1012, the same code onActivityResult checks for.
            lifecycleScope.launch {
                // 去观看广告
                startActivityForResult(
                    Intent(requireActivity(), AdGateActivity::class.java),
                    1012
                )
            }
        }

        // 再次兜底，不允许点击外部关闭
        setCancelableOutside(false)
        isCancelable = false
    }

    override fun initBinding() {
        val trackService = TaskStatusManager
        // A stored ad record price above 3000_000 picks the first StringTable entry, and any other
        // price picks the second. A missing record counts as 0 and so takes the second.
        val taskType = if (
            (trackService.loadAdRecord()?.price ?: 0) > 3000_000
        ){
            StringTable.getString("", "")
        }else{
            StringTable.getString("", "")
        }

        // The chosen type is recorded against TaskStatusManager.adConfig before the ad gate opens.
        TaskCenter.adRequestSender.recordTaskPosition(
            taskType,
            TaskStatusManager.adConfig
        )
        lifecycleScope.launch {
            SdkInitTask().run()
        }

        // 启动进入广告逻辑，此逻辑结束后会触发onActivityResult
        startActivityForResult(
            Intent(requireActivity(), AdGateActivity::class.java),
            1012
        )
    }

    /**
     * 创建按钮脉冲动画效果
     *
     * @param views 需要应用动画的视图数组
     * @return 已配置但未启动的Animator
     */
    private fun createPulseAnimator(vararg views: View): Animator {
        // Scales every given view between 1 and 1.1 together, 500ms each way, reversing without
        // end until cancelled. The caller must call start.
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                views.forEach { view ->
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): NoviceOverlapAdBinding {
        // attachToParent is false because the root is returned to the fragment instead of being
        // added to container here.
        return NoviceOverlapAdBinding.inflate(inflater, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 1012. Any other result, including a cancelled gate, leaves this
        // dialog open and the button as it was.
        if (requestCode == 1012 && resultCode == 1012) {
            // 跳转到任务弹窗
            requireActivity().showTaskDialog()
            // The task dialog opens first and this one closes after the delay, so a dialog stays
            // on screen during the switch. dismissAllowingStateLoss avoids the exception that
            // dismiss throws after state is saved.
            lifecycleScope.launch {
                delay(300) // 延迟一点时间再关闭
                dismissAllowingStateLoss() // 关闭当前弹窗
            }
        }
    }

    /**
     * 展示全屏广告
     *
     * 加载广告，成功后在当前Activity上显示；失败时显示兜底广告。
     */
    private fun showOverlayAd() {
        // ad trigger
        EventReporter.track(EventNames.build(getAnalyticsName(), "_novice_overlap_ad_trigger"))
        // Loads slot 1023 in lifecycleScope. Both callbacks mark the load finished and close
        // loadingDialog before anything else.
        AdManager2.instance.loadAd(
            1023,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    adDisplayed = true
                    loadingDialog.dismissAllowingStateLoss()
                    EventReporter.trackClick(EventNames.build(getAnalyticsName(), "_novice_overlap_ad_load_success"))
                    val currentActivity = ActivityTracker.instance.getCurrentActivity()
                    // The ad is shown in adContainer only if an activity is tracked and the
                    // fallback has not started. Otherwise nothing is shown.
                    if (currentActivity != null && !fallbackShown) {
                        adFlyweight.show(
                            currentActivity,
                            binding.adContainer,
                            object : InterstitialAdListener(this@NoviceOverlapAdDialog) {
                                // Overrides the no-op hook in InterstitialAdListener. It opens the
                                // task dialog and closes this one without the 300ms gap used in
                                // onActivityResult.
                                override fun onAdDismissed() {
                                    // 跳转到任务弹窗
                                    requireActivity().showTaskDialog()
                                    dismissAllowingStateLoss()
                                }
                            })
                    }
                }

                override fun onAdFailed() {
                    adDisplayed = true
                    loadingDialog.dismissAllowingStateLoss()
                    // 保持按钮可点击，用户可以再次尝试
                    binding.actionButton.isClickable = true
                    if (!fallbackShown) showFallbackAd()
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * 显示兜底广告
     *
     * 流程：
     * 1. 关闭当前Activity
     * 2. 显示兜底广告弹窗
     * 3. 300ms后隐藏广告容器
     * 4. 加载广告，成功后在弹窗内展示；失败时提示并重新启动AdGateActivity
     */
    private fun showFallbackAd() {
        // Finishes the tracked top activity unless it is a BaseActivity. adDialog is then shown on
        // this fragment's own host through requireActivity().
        finishCurrentActivity()

        // Set before the load, so every guarded caller skips further fallback attempts even if
        // this one fails.
        fallbackShown = true

        // 显示兜底广告弹窗
        adDialog.show(
            requireActivity().supportFragmentManager,
            StringTable.getString("", "")
        )

        // Runs on lifecycleScope, so the hide is skipped if the dialog is destroyed within 300ms.
        lifecycleScope.launch {
            // 300ms后隐藏广告容器
            delay(300)
            binding.adContainer.setInvisible()
        }

        EventReporter.track(EventNames.build(getAnalyticsName(), "_ad_trigger"))
        AdManager2.instance.loadAd(
            2002,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackClick(EventNames.build(getAnalyticsName(), "_ad_load_success"))
                    // After a successful load of slot 2002, slots 1024 and 1012 are requested.
                    // Then, after 500ms, the loaded ad is shown filling adDialog's view.
                    AdManager2.instance.requestAd(1024)
                    AdManager2.instance.requestAd(1012)
                    lifecycleScope.launch {
                        delay(500)
                        ScreenTransitionAnimator.transitionFull(
                            adDialog.view,
                            adFlyweight
                        )
                    }
                }

                // On failure the fallback dialog closes, a toast appears and slot 1020 is
                // requested. AdGateActivity is then started again with 1012, so onActivityResult
                // can still lead to the task dialog.
                override fun onAdFailed() {
                    adDialog.dismissAllowingStateLoss()
                    ToastUtils.showToast("", "", AppGlobals.context)

                    // 保持按钮可点击，用户可以再次尝试
                    binding.actionButton.isClickable = true

                    AdManager2.instance.requestAd(1020)

                    startActivityForResult(
                        Intent(requireActivity(), AdGateActivity::class.java),
                        1012
                    )
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * 关闭当前Activity
     *
     * 仅当当前Activity存在且不是BaseActivity时才关闭。
     */
    private fun finishCurrentActivity() {
        val activity = ActivityTracker.instance.getCurrentActivity()
        if (activity != null && activity !is BaseActivity) {
            activity.finish()
        }
    }



    /**
     * Sets TaskCenter's finished flag to false and stores TimeTracker's current time through
     * WalletManager.setZeroTime. initBinding runs it each time the binding is set up.
     */
    class SdkInitTask {
        fun run() {
            TaskCenter.setTaskFinished(false)
            WalletManager.setZeroTime(TimeTracker.currentTime())
        }
    }

    /**
     * Callback for the ad shown from showOverlayAd. It reports click, show and close events under
     * the dialog's analytics name, and both the close event and the countdown end can start the
     * fallback.
     */
    open class InterstitialAdListener(private val dialog: NoviceOverlapAdDialog) : AdListener {
        /**
         * Does nothing by default. The anonymous subclass in showOverlayAd overrides it.
         */
        open fun onAdDismissed() = Unit

        override fun onAdClicked() {
            EventReporter.trackEvent(EventNameBuilder.build(dialog.getAnalyticsName(), "_novice_overlap_ad_click"))
        }

        override fun onAdShown() {
            EventReporter.trackEvent(EventNameBuilder.build(dialog.getAnalyticsName(), "_novice_overlap_ad_show"))

            // Starts an 8-step countdown in the dialog's lifecycleScope. Each tick updates
            // countdownText, and the end calls RetryLoadAction.
            CountdownTimer.start(8, dialog.lifecycleScope, CountdownTickAction(dialog), onFinished = RetryLoadAction(dialog))
        }

        override fun onAdError(adError: ApiError) = Unit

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
            EventReporter.trackPage(EventNameBuilder.build(dialog.getAnalyticsName(), "_novice_overlap_ad_close"))
            val n = dialog
            // Because showFallbackAd sets fallbackShown, a countdown that ends after the close
            // will not start the fallback again.
            if (!n.fallbackShown) {
                n.showFallbackAd()
            }
        }

        // Shows the remaining seconds and hides the label once the countdown reaches zero
        class CountdownTickAction(private val dialog: NoviceOverlapAdDialog) : (Int) -> Unit {
            override fun invoke(remainingSec: Int) {
                if (remainingSec == 0) {
                    ViewHelper.setGone(dialog.binding.countdownText)
                } else {
                    // For remainingSec 5 the text is "5s" followed by the fixed label.
                    dialog.binding.countdownText.setText("${remainingSec}s后自动领取")
                }
            }
        }

        /**
         * Runs when the countdown finishes and shares the fallbackShown guard with onAdClosed, so
         * whichever comes first starts the fallback.
         */
        class RetryLoadAction(private val dialog: NoviceOverlapAdDialog) : () -> Unit {
            override fun invoke() {
                if (!dialog.fallbackShown) {
                    dialog.showFallbackAd()
                }
            }
        }
    }

    /**
     * Waits 5000ms, then, unless NetworkUtils.isAdBlocked() is true, loads slot 1024 for
     * binding.layout. delay is cancellable, so cancelling the calling coroutine during the wait
     * stops the load.
     */
    class DelayedOverlayShowTask(private val dialog: NoviceOverlapAdDialog) {
        suspend fun run() {
            delay(5000)
            if (!NetworkUtils.isAdBlocked()) {
                EventReporter.trackTrigger(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_trigger"))
                AdSlotManager.instance.loadAd(1024,
                    listener = OverlayAdLoadListener(dialog), scope = dialog.lifecycleScope)
            }
        }

        class OverlayAdLoadListener(private val dialog: NoviceOverlapAdDialog) : AdLoadListener {
            override fun onAdLoaded(ad: AdFlyweight) {
                EventReporter.trackLoad(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_load_success"))
                val activity = ActivityTracker.instance.getCurrentActivity()
                // If no activity is tracked, the loaded ad is not shown.
                if (activity != null) {
                    ad.show(activity, dialog.binding.layout, OverlayAdCallback(dialog))
                }
            }

            /**
             * Load failures are ignored, and nothing retries.
             */
            override fun onAdFailed() = Unit

            /**
             * Only reports click, show and close events. Unlike InterstitialAdListener, it starts
             * no countdown and no fallback.
             */
            class OverlayAdCallback(private val dialog: NoviceOverlapAdDialog) : AdListener {
                override fun onAdClicked() {
                    EventReporter.trackEvent(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_click"))
                }

                override fun onAdShown() {
                    EventReporter.trackEvent(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_show"))
                }

                override fun onAdError(adError: ApiError) = Unit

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
                    EventReporter.trackPage(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_close"))
                }
            }
        }
    }

    object AdLoaderFactory {
        /**
         * Returns createAdController's result typed as BaseBindingDialogFragment<*>. adDialog
         * calls this once, through its lazy delegate.
         */
        fun create(): BaseBindingDialogFragment<*> = createAdController()
    }
}

// Shows a loaded ad over the whole of a dialog's view.
object ScreenTransitionAnimator {
    fun transitionFull(root: android.view.View?, adFlyweight: AdFlyweight) {
        // Returns without showing anything if no activity is tracked, or if root is null or not a
        // ViewGroup. The null callback means no show or close events are reported for this ad.
        val activity = ActivityTracker.instance.getCurrentActivity() ?: return
        val container = root as? android.view.ViewGroup ?: return
        adFlyweight.show(activity, container, null)
    }
}
