/*
 * Runs the launch screen: a progress bar, the privacy and notice dialogs, an optional splash ad
 * and an optional extra splash ad, then the hand-off to the main screen. initWhenStarted collects
 * SplashViewModel.launchState through UiEventCollector, which picks a dialog or a sequence of
 * launch steps for each state. startSplashFlow drives LaunchProgress and may show a splash ad
 * before navigateToMain. onAdResume loads the extra ad, whose result travels through loadingState
 * into SplashStateCollector and then to finishSplashAndNavigate. All delayed and ad work runs in
 * the activity's lifecycleScope, so it stops when the activity is destroyed.
 */
package app.splash

import android.Manifest
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStateAtLeast
import ad.base.AdCallback
import ad.base.AdEventListener
import ad.base.ArgChecks
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads.AdSuppressionCheck
import app.base.AppConfigManager
import app.base.BaseViewModel
import app.base.DialogListener
import app.base.ScopeProvider
import app.busline.LinkDialog
import app.busline.PulsingLinkDialog
import app.channel.ChannelManager
import app.consent.ConsentAdActivity
import app.dialog.BoldHintDialogFragment
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventNameBuilder
import app.events.EventReporter
import app.launch.LaunchFlow
import app.launch.LaunchProgress
import app.launch.LaunchState
import app.launch.ProgressCallback
import app.launch.SplashViewModel
import app.log.Logging
import app.base.ResourceHelper
import app.util.StatusBarUtils as StatusBarHelper
import app.util2.StringTable
import app.util.setGone
import app.util.setVisible
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ViewBindings2.SplashBinding
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity

/**
 * 启动页：隐私同意（[SplashViewModel.launchState]）、进度条与开屏广告，然后进入主页。
 */
open class SplashActivity : ScopeProvider(), ProgressCallback {

    /**
     * 按启动状态分发界面动作
     */
    private class UiEventCollector(private val fragment: SplashActivity) : FlowCollector<LaunchState> {

        /**
         * Each state maps to one fixed action. The chain has no else branch, so any other
         * LaunchState value does nothing.
         */
        override suspend fun emit(value: LaunchState) {
            if (value == LaunchState.Finishing) {
                // privacyDialog is lazy, so every Finishing state shows the same dialog instance.
                fragment.privacyDialog().show(fragment.supportFragmentManager, StringTable.decode("", ""))
            } else if (value == LaunchState.Idle) {
                // Idle runs its steps in this order: fetch config, ask for storage, start the
                // progress and ad flow, then clear the splash flag and the cold-start flag.
                fragment.fetchAppConfig()
                fragment.requestStoragePermission()
                fragment.startSplashFlow()
                fragment.onAdDismissed()
                fragment.onAdHidden()
            } else if (value == LaunchState.Running) {
                val manager = ChannelManager
                // Crash reporting is set up only when the current channel equals the string from
                // StringTable.
                if (StringTable.decode("", "") == manager.getChannel()) {
                    //额外设置策略配置
                    val userStrategy = CrashReport.UserStrategy(fragment.application)
                    // The device model is lowercased with the default locale before it is
                    // reported.
                    userStrategy.setDeviceModel(Build.MODEL.lowercase(Locale.getDefault()))
                    userStrategy.setAppChannel(manager.getChannel())
                    userStrategy.setAppVersion(StringTable.decode("", ""))
                    userStrategy.setAppPackageName(StringTable.decode("", ""))
                    // The device is marked as not a development device before initCrashReport
                    // runs, so the flag is in place when reporting starts.
                    CrashReport.setIsDevelopmentDevice(fragment.application, false)
                    CrashReport.initCrashReport(fragment.application, ResourceHelper.getString(R.string.crash_report_app_id), false, userStrategy)
                }
                // Running repeats the config fetch and storage request, marks the launch as done,
                // and clears the splash flag. It does not start startSplashFlow.
                fragment.fetchAppConfig()
                LaunchFlow.markLaunched()
                fragment.requestStoragePermission()
                fragment.onAdDismissed()
                // emit suspends here for one second, so this collector handles no further state
                // until the delay ends.
                delay(1000)
                // From this point the shared adController is this activity's adapter, so its
                // callbacks lead to continueLaunch. observeSplashState calls its onPositiveClick.
                AnalyticsHolder.adController = DialogCallbackAdapter(fragment)
                // The extra splash ad is loaded only after the one-second pause.
                fragment.onAdResume()
            } else if (value == LaunchState.Done) {
                // Done shows the notice dialog, which is also a single lazy instance.
                fragment.noticeDialog().show(fragment.supportFragmentManager, StringTable.decode("", ""))
            } else if (value == LaunchState.Cancelled) {
                // Cancelled closes the launch screen without navigating anywhere.
                fragment.finish()
            }
        }

        /**
         * The positive click and the cancel both lead to the same continueLaunch path.
         */
        private class DialogCallbackAdapter(private val fragment: SplashActivity) : DialogListener {
            override fun onPositiveClick() {
                fragment.continueLaunch()
            }

            override fun onCancel() {
                fragment.continueLaunch()
            }
        }

    }

    /**
     * Each invoke builds a new MainActivity.
     */
    private class MainActivityFactory : () -> MainActivity {
        override fun invoke(): MainActivity {
            return MainActivity()
        }
    }

    /**
     * Supplies the privacyDialog lazy, so the dialog is built on first access only.
     */
    private class AppStateFactory : () -> PulsingLinkDialog {
        override fun invoke(): PulsingLinkDialog {
            return PulsingLinkDialog()
        }
    }

    /**
     * Gives the extra splash slot: 1015 when the channel equals the StringTable string, otherwise
     * 1013. The lazy that uses it reads the channel only once.
     */
    private class ResultCodeFactory : () -> Int {
        override fun invoke(): Int {
            return if (ChannelManager.getChannel() == StringTable.decode("", "")) {
                1015
            } else {
                1013
            }
        }
    }

    /**
     * Calls onAdDisplayed and then onAdClosed, which clear the view model's showSplashAd and
     * splashAdFlag in that order.
     */
    private inner class ResetStateAction : () -> Unit {
        override fun invoke() {
            onAdDisplayed()
            onAdClosed()
        }

    }

    /**
     * 拦截返回键，不做任何处理
     */
    class BlockingBackCallback : OnBackPressedCallback(true) {
        /**
         * The callback is enabled from construction, so every back press is consumed while it is
         * registered.
         */
        override fun handleOnBackPressed() {
            // No-op to block the back button
        }
    }

    private class NoOpActionA : () -> Unit {
        override fun invoke(): Unit {
            // No-op action
        }
    }

    private class NoOpActionB : () -> Unit {
        override fun invoke(): Unit {
            // No-op action
        }
    }

    /**
     * Backs loadingState. It starts at null, which the collector treats as "no result yet".
     */
    private class FlagStateFactory : () -> MutableStateFlow<Boolean?> {
        override fun invoke(): MutableStateFlow<Boolean?> {
            return MutableStateFlow(null)
        }
    }

    /** 额外开屏广告实体，由 [SplashExtraAdCallback] 在加载成功时写入 */
    private var adFlyweight: AdFlyweight? = null

    /**
     * 返回当前的开屏广告实体。
     */
    private fun getCurrentAdOf(): AdFlyweight? {
        // The timer in onAdShown reads the field through this method. It therefore sees the ad
        // stored when the five seconds end, not the one captured at show time.
        return adFlyweight
    }

    /**
     * 创建提示弹窗实例。
     */
    class TrackerFactoryLambda : () -> BoldHintDialogFragment {
        /**
         * Builds a new hint dialog from two StringTable strings. It is used while the storage
         * permission is being asked for.
         */
        override fun invoke(): BoldHintDialogFragment {
            return BoldHintDialogFragment.newInstance(
                StringTable.decode("", ""),
                StringTable.decode("", "")
            )
        }
    }

    /**
     * 额外开屏广告加载回调：上报结果、保存广告实体并更新 [loadingState]，最后执行 [onFinish]。
     */
    inner class SplashExtraAdCallback(private val onFinish: () -> Unit) : AdLoadListener {
        /**
         * The ad is saved before loadingState becomes true, because the collector reads
         * adFlyweight as soon as it sees true.
         */
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.trackEvent(EventNameBuilder.build(eventName, "_extra_splash_ad_load_success"))
            this@SplashActivity.adFlyweight = adFlyweight
            // loadingState is a StateFlow, so setting the same value again causes no new emission
            // to collectors.
            loadingState.value = true
            onFinish()
        }

        /**
         * On failure the state becomes false, and the collector then hides the placeholder and
         * navigates.
         */
        override fun onAdFailed() {
            EventReporter.trackEvent(EventNameBuilder.build(eventName, "_extra_splash_ad_load_fail"))
            loadingState.value = false
            onFinish()
        }
    }

    /**
     * 收集额外开屏广告状态：成功则展示广告，失败则直接进入主页。
     */
    inner class SplashStateCollector : FlowCollector<Boolean?> {

        /**
         * Hands every emitted value to handleExtraSplashState.
         */
        override suspend fun emit(value: Boolean?) {
            handleExtraSplashState(value)
        }

        suspend fun handleExtraSplashState(value: Boolean?) {
            Logging
                .tag(StringTable.decode("", ""))
                .log("extraSplashState:" + value)
            // true shows the stored ad in its own container, false goes straight on, and null (the
            // initial value) waits for a result.
            when (value) {
                true -> {
                    binding.extraSplashAdContainer.setVisible()
                    // With no stored ad the call is skipped, and nothing further happens from this
                    // branch.
                    adFlyweight?.show(this@SplashActivity, binding.extraSplashAdContainer, SplashAdListener())
                }

                false -> {
                    binding.splashPlaceholder.setGone()
                    finishSplashAndNavigate()
                }

                null -> {

                }
            }
        }

        /**
         * 额外开屏广告的展示回调。
         */
        inner class SplashAdListener : AdEventListener {
            /**
             * Besides reporting, a click sets adLoaded to true on the activity.
             */
            override fun onAdClicked() {
                EventReporter.trackDefault(EventNameBuilder.build(eventName, "_extra_splash_ad_click"))
                setAdLoaded(true)
            }

            /**
             * Once the extra ad is visible, the regular ad container and the placeholder are
             * hidden so only the extra ad shows.
             */
            override fun onAdShown() {
                binding.splashAdContainer.setGone()
                binding.splashPlaceholder.setGone()
                EventReporter.trackExposure(EventNameBuilder.build(eventName, "_extra_splash_ad_show"))
                if (adFlyweight is AdCallback) {
                    // 展示 5 秒后关闭广告
                    lifecycleScope.launch {
                        delay(5000L)
                        (getCurrentAdOf() as AdCallback?)?.close()
                    }
                }
            }

            /**
             * Closing the extra ad hides its container, reports, and continues to the main screen.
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
                ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                binding.extraSplashAdContainer.setGone()
                EventReporter.trackPage(EventNameBuilder.build(eventName, "_extra_splash_ad_close"))
                finishSplashAndNavigate()
            }

            /**
             * A display error takes the same route as a load failure: hide the placeholder and
             * continue.
             */
            override fun onAdError(adError: ApiError) {
                binding.splashPlaceholder.setGone()
                finishSplashAndNavigate()
            }
        }
    }

    // 在生命周期内渐显开屏广告容器并展示广告
    private fun SplashActivity.observeSplashState(adFlyweight: AdFlyweight) {
        // The block waits until the lifecycle reaches CREATED when the channel matches the
        // StringTable string, or STARTED otherwise, then runs once.
        lifecycleScope.launch {
            lifecycle.withStateAtLeast(
                if (ChannelManager.getChannel() == StringTable.decode("", ""))
                    Lifecycle.State.CREATED
                else {
                    Lifecycle.State.STARTED
                }
            ) {
                // The ad container fades in to full opacity over 400 ms while the ad is being
                // shown.
                ViewCompat.animate(binding.splashAdContainer)
                    .alpha(1.0f)
                    .setDuration(400L)
                    .start()
                // This calls the shared adController before the ad is shown; in the Running state
                // that is DialogCallbackAdapter, whose onPositiveClick calls continueLaunch.
                AnalyticsHolder.adController.onPositiveClick()
                adFlyweight.show(this@SplashActivity, binding.splashAdContainer, SplashStateCollector().SplashAdListener())
            }
        }
    }

    /**
     * The view model is scoped to this activity, so it keeps its state across configuration
     * changes.
     */
    private val viewModel: SplashViewModel by viewModels()

    /**
     * The binding is inflated on first access, under a lock.
     */
    override val binding: SplashBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SplashBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use with this activity, which also implements ProgressCallback.
     */
    private val presenter by lazy {
        LaunchProgress(this, this)
    }

    // the privacy dialog while consent is pending, the notice after a refusal
    private val privacyDialog by lazy(AppStateFactory())
    private val notice by lazy { LinkDialog() }

    // the slot of the extra splash ad and its load result (true shown, false failed, null not yet)
    private val extraSplashSlot by lazy(ResultCodeFactory())
    /**
     * true means the extra ad loaded, false means it failed, and null means no result yet.
     */
    val loadingState by lazy(FlagStateFactory())
    private val permissionHint by lazy(TrackerFactoryLambda())
    /**
     * eventName is the screen name, so extra-ad events share the page's prefix.
     */
    val eventName: String
        get() = screenName
    /**
     * Only written by setAdLoaded, from the extra ad's click callback.
     */
    private var adLoaded = false

    // where the launch comes from (shortcut, widget, notification)
    val source: String? by lazy { intent.getStringExtra(StringTable.get("", "")) }

    override fun getScreenName(): String = StringTable.get("", "")

    override fun getAnalytics(): BaseViewModel = viewModel

    override val isTransparentStatusBar: Boolean
        get() = true

    // LaunchProgress 콜백 - 진행률 바 업데이트
    override fun onProgress(progress: Int, repeatTime: Int) {
        // Only the progress value reaches the bar; repeatTime is ignored.
        binding.progressBar.progress = progress
    }

    override fun initViews() {
        // The page event is built from the screen name and an intent extra that may be absent.
        EventReporter.trackPage(EventNameBuilder.build(screenName, intent.getStringExtra(StringTable.get("", ""))))
        AnalyticsHolder.getReporter().start()
        UserSessionHolder.setSessionId(StringTable.get("", ""))
        StatusBarHelper.setStatusBarColor(this, Color.WHITE, true)
        binding.titleText.text = "" + getString(R.string.splash_title)
        // The splash screen ignores the back button
        onBackPressedDispatcher.addCallback(this, BlockingBackCallback())
        // consent and splash start once the SDKs are initialised
        lifecycleScope.launch { awaitInitialized() }
    }

    /**
     * launchWhenStarted pauses collection while the activity is below STARTED and resumes it
     * afterwards.
     */
    fun initWhenStarted() {
        @Suppress("DEPRECATION")
        lifecycleScope.launchWhenStarted {
            viewModel.launchState.collect(UiEventCollector(this@SplashActivity))
        }
    }

    fun privacyDialog(): PulsingLinkDialog = privacyDialog

    // after consent: the remote app config
    fun fetchAppConfig() = AppConfigManager.fetchConfig()

    fun noticeDialog(): LinkDialog = notice

    // the progress bar, then the splash ad when it may show, then the main screen
    fun startSplashFlow() {
        // The progress bar runs whether or not an ad is shown; every branch below ends with
        // presenter.finish.
        presenter.setProgressEnabled(true)
        AnalyticsHolder.getReporter().start()
        // The ad is tried only when the user is logged in, ads are not suppressed and not blocked.
        // Otherwise progress finishes and the app navigates at once.
        if (UserSessionHolder.isLoggedIn &&
            !AdSuppressionCheck.isSuppressed() &&
            !NetworkUtils.isAdBlocked()) {
            EventReporter.trackPage(EventNameBuilder.build(screenName, "_ad_trigger"))
            AdSlotManager.getInstance().loadAd(
                1012,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        EventReporter.trackClickDefault(EventNameBuilder.build(screenName, "_load_success"))
                        AdSlotManager.getInstance().requestAd(1020)
                        lifecycleScope.launch {
                            // Showing waits until the activity is resumed, so an ad loaded in the
                            // background appears only once the screen is in front.
                            lifecycle.withResumed {
                                adFlyweight.show(
                                    this@SplashActivity,
                                    binding.adContainer,
                                    object : AdEventListener {
                                        override fun onAdClicked() {
                                            EventReporter.trackDefault(EventNameBuilder.build(screenName, "_ad_click"))
                                        }

                                        override fun onAdShown() {
                                            EventReporter.trackShow(EventNameBuilder.build(screenName, "_ad_show"))
                                        }

                                        override fun onAdError(adError: ApiError) {
                                            EventReporter.trackShow(EventNameBuilder.build(screenName, "_ad_show_fail"))
                                            // A show error and a close both lead to
                                            // navigateToMain, so the user is not left on the
                                            // splash screen.
                                            navigateToMain()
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
                                            ArgChecks.checkArgs(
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
                                            EventReporter.trackPageDefault(EventNameBuilder.build(screenName, "_ad_close"))
                                            navigateToMain()
                                        }
                                    }
                                )
                                // presenter.finish runs right after show is called, not when the
                                // ad closes.
                                presenter.finish()
                            }
                        }
                    }

                    // A load failure finishes the progress bar and navigates without showing
                    // anything.
                    override fun onAdFailed() {
                        EventReporter.trackClickDefault(EventNameBuilder.build(screenName, "_ad_load_fail"))
                        presenter.finish()
                        navigateToMain()
                    }
                },
                scope = lifecycleScope
            )
        } else {
            presenter.finish()
            navigateToMain()
        }
    }

    // asks for storage, with a hint at the top while the system asks
    fun requestStoragePermission() {
        // The storage request goes ahead if either permission is missing.
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permissions.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }) {
            // The isAdded check keeps the hint from being added twice when the request repeats.
            if (!permissionHint.isAdded) permissionHint.show(supportFragmentManager, StringTable.decode("", ""))
            // Request code 1001 is passed, but the result handler does not check it, so the hint
            // is dismissed after any permission result.
            ActivityCompat.requestPermissions(this, permissions, 1001)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Dismissing with state loss allowed means the hint is removed even if the result arrives
        // after state was saved.
        if (permissionHint.isAdded) permissionHint.dismissAllowingStateLoss()
    }

    fun setAdLoaded(loaded: Boolean) {
        adLoaded = loaded
    }

    // the splash ad and the cold-start splash are used up for this launch
    fun onAdDismissed() = viewModel.clearSplashFlag()

    /**
     * Clears the cold-start flag in the view model.
     */
    fun onAdHidden() = viewModel.clearColdFlag()

    fun onAdDisplayed() {
        viewModel.showSplashAd = false
    }

    fun onAdClosed() {
        viewModel.splashAdFlag = false
    }

    // after consent: the extra splash ad, then on to the main screen
    fun onAdResume() {
        // Collection starts before the load is requested. Because loadingState holds its last
        // value, a result is still seen whichever finishes first.
        lifecycleScope.launch { collectLoadingState() }
        // The callback's onFinish is empty; the outcome reaches the screen only through
        // loadingState.
        AdSlotManager.getInstance().loadAd(extraSplashSlot, listener = SplashExtraAdCallback {}, scope = lifecycleScope)
    }

    /**
     * Both dialog buttons and the ad controller end here.
     */
    fun continueLaunch() = finishSplashAndNavigate()

    fun finishSplashAndNavigate() {
        // restartBackStack runs in lifecycleScope, so it is dropped if the activity is already
        // destroyed.
        lifecycleScope.launch { restartBackStack(this@SplashActivity) }
    }

    /**
     * NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and removes the task's
     * earlier activities.
     */
    fun buildMainIntent(): Intent = Intent(this, MainActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    fun navigateToMain() {
        lifecycleScope.launch {
            // Navigation waits 300 ms before building the task stack.
            delay(300)

            // Main screen at the bottom of the stack, consent screen on top of it
            val builder = TaskStackBuilder.create(this@SplashActivity)
            val mainIntent = buildMainIntent()
            val consentIntent = Intent(this@SplashActivity, ConsentAdActivity::class.java)
            consentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.addNextIntent(mainIntent)
            builder.addNextIntent(consentIntent)

            // From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used
            // there and FLAG_ONE_SHOT on older versions.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
            } else {
                builder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT)
            }

            try {
                // If the intent was cancelled the exception is only printed, and finish still runs
                // below.
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }

            // The splash activity closes whether or not the send worked.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is lazy, so reaching it here creates it if it was never used, and then
        // releases it.
        presenter.onDestroy()
    }
}
