package app.reward.dialog

import ad.base.AdFlyweight
import ad.AdListener
import ad.ArgChecker
import analytics.AnalyticsDialog
import androidx.lifecycle.lifecycleScope
import databinding.DialogNoviceOverlapAdBinding
import app.error.ApiError
import events.EventNameBuilder
import kotlinx.coroutines.delay
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.dialog.NetworkUtils
import app.events.EventReporter
import sdk.SdkInitializer
import app.time.TimeTracker
import app.base.ActivityTracker
import app.util.CountdownTimer
import util.ViewHelper
import app.ads2.WalletManager

class NoviceOverlapAdDialog : AnalyticsDialog() {
    private var fallbackShown = false
    private lateinit var binding: DialogNoviceOverlapAdBinding

    fun showFallbackAd(): Unit = Unit

    class SdkInitTask {
        fun run() {
            SdkInitializer.init(false)
            WalletManager.reportRecord(TimeTracker.getTimeRecord())
        }
    }

    class InterstitialAdListener(private val dialog: NoviceOverlapAdDialog) : AdListener {
        override fun onAdShown() {
            EventReporter.trackEvent(EventNameBuilder.build(dialog.getAnalyticsName(), "_novice_overlap_ad_click"))
        }

        override fun onAdClicked() {
            EventReporter.trackEvent(EventNameBuilder.build(dialog.getAnalyticsName(), "_novice_overlap_ad_show"))

            CountdownTimer.start(8, dialog.lifecycleScope, CountdownTickAction(dialog), onFinish = RetryLoadAction(dialog))
        }

        override fun onAdError(adError: ApiError) = Unit

        override fun onAdBidResult(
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
                    dialog.binding.countdownText.setText("${remainingSec}s后自动领取")
                }
            }
        }

        class RetryLoadAction(private val dialog: NoviceOverlapAdDialog) : () -> Unit {
            override fun invoke() {
                if (!dialog.fallbackShown) {
                    dialog.showFallbackAd()
                }
            }
        }
    }

    class DelayedOverlayShowTask(private val dialog: NoviceOverlapAdDialog) {
        suspend fun run() {
            delay(5000)
            if (!NetworkUtils.isConnected()) {
                EventReporter.trackTrigger(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_trigger"))
                AdSlotManager.getInstance().loadAd(1024,
                    listener = OverlayAdLoadListener(dialog), scope = dialog.lifecycleScope)
            }
        }

        class OverlayAdLoadListener(private val dialog: NoviceOverlapAdDialog) : AdLoadListener {
            override fun onAdLoaded(ad: AdFlyweight) {
                EventReporter.trackLoad(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_load_success"))
                val activity = ActivityTracker.getInstance().currentActivity
                if (activity != null) {
                    ad.show(activity, dialog.binding.layout, OverlayAdCallback(dialog))
                }
            }

            override fun onAdFailed() = Unit

            class OverlayAdCallback(private val dialog: NoviceOverlapAdDialog) : AdListener {
                override fun onAdShown() {
                    EventReporter.trackEvent(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_click"))
                }

                override fun onAdClicked() {
                    EventReporter.trackEvent(EventNameBuilder.build(dialog.getAnalyticsName(), "_overlap_ad_show"))
                }

                override fun onAdError(adError: ApiError) = Unit

                override fun onAdBidResult(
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
        fun create(): AnalyticsDialog = AnalyticsDialog()
    }
}
