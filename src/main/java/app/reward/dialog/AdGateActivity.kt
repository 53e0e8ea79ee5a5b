/*
 * Shows one ad from slot 1012 inside this screen, then closes it. initViews checks three
 * availability conditions and, if all pass, loads the ad through AdSlotManager; once loaded, it
 * waits until the activity is resumed before showing the ad in binding.layout. Each outcome
 * reports an event named from screenName plus a suffix. Failed load, failed show, closed ad or a
 * failed check all end in finishWithResult, and the back button does nothing.
 */
package app.reward.dialog

import ad.base.ShowCallback as AdEventCallback
import ad.base.AdFlyweight
import ad.base.ArgChecks as ArgsValidator
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.adreporter.AdManagerHolder
import app.ads.AdSuppressionCheck
import app.base.BaseViewModel
import app.base.ScopeProvider
import app.availability.AdAvailability
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventNameBuilder
import app.events.EventReporter
import app.util2.StringTable
import ViewBindings2.AdBinding
import kotlinx.coroutines.launch

class AdGateActivity : ScopeProvider() {
    private val viewModel by viewModels<BaseViewModel>()
    /**
     * Inflated on first use under a lock; its layout is the container the ad is drawn into.
     */
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdBinding.inflate(layoutInflater)
    }

    /**
     * Every event name below is built with this value as its prefix.
     */
    override fun getScreenName(): String = StringTable.get("", "")
    override fun getAnalytics(): BaseViewModel = viewModel

    override fun initViews() {
        setStatusBarStyle(isDarkStatusBar = true)

        // Registered with this activity as owner, so the dispatcher drops it when the activity is
        // destroyed.
        val callback = BackPressCallback()
        onBackPressedDispatcher.addCallback(this, callback)

        AdManagerHolder.getInstance().init()

        // If any check fails, the screen finishes at once and no ad event is reported.
        if (AdAvailability.isEnabled() && !AdSuppressionCheck.isSuppressed() && !NetworkUtils.isAdBlocked()) {
            EventReporter.trackEvent(EventNameBuilder.build(screenName, "_ad_trigger"))
            AdSlotManager.instance.loadAd(1012, listener = object : AdLoadListener {
                override fun onAdFailed() {
                    EventReporter.trackClick(EventNameBuilder.build(screenName, "_ad_load_fail"))
                    // A failed load ends the screen without anything shown.
                    finishWithResult()
                }

                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackClick(EventNameBuilder.build(screenName, "_load_success"))
                    AdSlotManager.instance.requestAd(1020)

                    // withResumed suspends until the lifecycle reaches RESUMED, so the ad is not
                    // shown while the activity is in the background; if the activity is destroyed
                    // first, the block never runs.
                    this@AdGateActivity.lifecycleScope.launch {
                        lifecycle.withResumed {
                            adFlyweight.show(
                                this@AdGateActivity,
                                binding.layout,
                                object : AdEventCallback {
                                    override fun onAdClicked() {
                                        EventReporter.trackDefault(EventNameBuilder.build(screenName, "_ad_click"))
                                    }

                                    override fun onAdShown() {
                                        EventReporter.trackShow(EventNameBuilder.build(screenName, "_ad_show"))
                                    }

                                    override fun onAdError(adError: ApiError) {
                                        EventReporter.trackShow(EventNameBuilder.build(screenName, "_ad_show_fail"))
                                        // A show error ends the screen the same way as a failed
                                        // load.
                                        finishWithResult()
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
                                        ArgsValidator.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                                        EventReporter.trackPage(EventNameBuilder.build(screenName, "_ad_close"))
                                        // Closing the ad is the normal exit after a successful
                                        // show.
                                        finishWithResult()
                                    }
                                }
                            )
                        }
                    }
                }
            }, scope = lifecycleScope)
        } else {
            finishWithResult()
        }
    }

    fun finishWithResult() {
        // The result code is the same number as the slot loaded above.
        setResult(1012)
        finish()
    }

    /**
     * Being enabled from construction, its empty handler consumes each back press, so the
     * dispatcher never falls through to the default finish.
     */
    private class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses are swallowed while this screen is shown.
        }
    }
}
