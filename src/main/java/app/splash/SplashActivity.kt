package app.splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ad.base.AdCore
import app.splash.AdEventListener
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads.AdSuppressionCheck
import app.splash.AnalyticsHolder
import app.base.BaseViewModel
import app.base.ScopeProvider
import app.consent.ConsentAdActivity
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventNameBuilder
import app.events.EventReporter
import app.launch.LaunchProgress
import app.launch.ProgressCallback
import app.splash.UserSessionHolder
import app.ui.StatusBarHelper
import app.util2.StringTable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ViewBindings2.SplashBinding
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity

class SplashActivity : ScopeProvider(), ProgressCallback {

    private val viewModel: BaseViewModel by viewModels()

    override val binding: SplashBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SplashBinding.inflate(layoutInflater)
    }

    private val presenter by lazy {
        LaunchProgress(this, this)
    }

    override fun getScreenName(): String = StringTable.get("", "")

    override fun getAnalytics(): BaseViewModel = viewModel

    override val isTransparentStatusBar: Boolean
        get() = true

    // LaunchProgress 콜백 - 진행률 바 업데이트
    override fun onProgress(progress: Int, repeatTime: Int) {
        binding.progressBar.progress = progress
    }

    override fun initViews() {
        EventReporter.trackPage(EventNameBuilder.build(screenName, intent.getStringExtra(StringTable.get("", ""))))
        AnalyticsHolder.getReporter().start()
        UserSessionHolder.setSessionId(StringTable.get("", ""))
        StatusBarHelper.setStyle(this, Color.WHITE, true)
        binding.titleText.text = "" + getString(R.string.splash_title)
        // The splash screen ignores the back button
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }
        )

        presenter.progressEnabled = true
        AnalyticsHolder.getReporter().start()
        if (UserSessionHolder.isLoggedIn &&
            !AdSuppressionCheck.isSuppressed() &&
            !NetworkUtils.isOffline()) {
            EventReporter.trackPage(EventNameBuilder.build(screenName, "_ad_trigger"))
            AdSlotManager.lazyInstance.loadAd(
                1012,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        EventReporter.trackClickDefault(EventNameBuilder.build(screenName, "_load_success"))
                        AdSlotManager.lazyInstance.reportLoad(1020)
                        lifecycleScope.launch {
                            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                adFlyweight.show(
                                    this@SplashActivity,
                                    binding.adContainer,
                                    object : AdEventListener {
                                        override fun onAdShown() {
                                            EventReporter.trackDefault(EventNameBuilder.build(screenName, "_ad_click"))
                                        }

                                        override fun onAdImpression() {
                                            EventReporter.trackShow(EventNameBuilder.build(screenName, "_ad_show"))
                                        }

                                        override fun onAdShowFailed(adError: ApiError) {
                                            EventReporter.trackShow(EventNameBuilder.build(screenName, "_ad_show_fail"))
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
                                            AdCore.report(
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
                                presenter.finish()
                            }
                        }
                    }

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

    fun buildMainIntent(): Intent = Intent(this, MainActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    fun navigateToMain() {
        lifecycleScope.launch {
            delay(300)

            // Main screen at the bottom of the stack, consent screen on top of it
            val builder = TaskStackBuilder.create(this@SplashActivity)
            val mainIntent = buildMainIntent()
            val consentIntent = Intent(this@SplashActivity, ConsentAdActivity::class.java)
            consentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.addNextIntent(mainIntent)
            builder.addNextIntent(consentIntent)

            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
            } else {
                builder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT)
            }

            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }

            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
