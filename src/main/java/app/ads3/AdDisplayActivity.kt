/*
 * Shows a list of records for a date range read from the launching intent and, when checks allow,
 * an ad in a container on the same screen. initViews asks the view model to search, then collects
 * its records flow into the adapter for as long as the activity lives. The ad path waits two
 * seconds, loads slot 1020 and, on success, shows the ad through AdEventListener, which reports
 * each ad event under the screen name plus a suffix. Every coroutine runs in lifecycleScope, so
 * all of them stop when the activity is destroyed.
 */
package app.ads3

import app.availability.AdAvailability
import app.util.lockScreenOrientation
import databinding.ActivityAdDisplayBinding
import ad.base.ArgChecks as AdArguments
import ad.base.ShowCallback as AdEventCallback
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.os.Build
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import app.ads.AdSuppressionCheck
import app.base.ScopeProvider
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import app.flight.viewmodel.HistoryViewModel
import app.steps.adapters.InfoAdapter
import app.train.InfoItem
import app.util2.StringTable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AdDisplayActivity : ScopeProvider() {

    /**
     * Inflated lazily on first access, and the binding property returns this same instance, so
     * every caller shares one view tree.
     */
    private val viewBinding by lazy { ActivityAdDisplayBinding.inflate(layoutInflater) }
    private val viewModel : HistoryViewModel by viewModels()
    val adapter by lazy { InfoAdapter(this) }

    override fun getScreenName(): String {
        return StringTable.Lookup.lookup("","")
    }

    override val binding: ActivityAdDisplayBinding get() = viewBinding

    override fun getAnalytics(): HistoryViewModel = viewModel

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initViews() {
        // Either extra is null when the intent lacks it, and both are passed to the view model
        // unchecked.
        val fromDate = intent.getStringExtra(StringTable.Lookup.lookup("",""))
        val toDate = intent.getStringExtra(StringTable.Lookup.lookup("",""))

        getAnalytics().searchRecordsByDate(fromDate, toDate)

        lockScreenOrientation()

        binding.closeButton.setOnClickListener { finish() }

        binding.recyclerView.adapter = adapter

        // Collection lasts until lifecycleScope is cancelled, so each new list from recordsState
        // reaches the adapter.
        lifecycleScope.launch {
            getAnalytics().recordsState.collect(AdListCollector())
        }

        // All three checks must pass, or no ad is ever requested on this screen.
        if (AdAvailability.isAvailable() && !AdSuppressionCheck.isSuppressed() && !NetworkUtils.isAdBlocked()) {
            // Request the ad slot shortly after the screen has opened.
            lifecycleScope.launch {
                delay(2000L)
                loadAd()
            }
        }
    }

    private fun loadAd() {
        // Passing lifecycleScope ties the load to this activity, and the same slot id is requested
        // again once an ad has loaded.
        AdSlotManager.getInstance().loadAd(1020, listener = object : AdLoadListener{
            override fun onAdLoaded(adInstance: AdFlyweight) {
                EventReporter.trackClick(UrlJoiner.EventNameBuilder.build(getScreenName(), "_internal_fallout"))
                AdSlotManager.getInstance().requestAd(1020)
                adInstance.show(this@AdDisplayActivity, binding.adContainer, AdEventListener())
            }

            override fun onAdFailed() {
                EventReporter.trackClick(UrlJoiner.EventNameBuilder.build(getScreenName(), "_internal_failed"))
            }
        }, scope = lifecycleScope)
    }

    /**
     * A null emission is dropped, so the adapter keeps showing the last non-null list instead of
     * being cleared.
     */
    private inner class AdListCollector : FlowCollector<List<InfoItem>?> {
        override suspend fun emit(value: List<InfoItem>?) {
            onItemsEmitted(value)
        }

        private suspend fun onItemsEmitted(list: List<InfoItem>?) {
            list?.let { adapter.submitList(it) }
        }
    }

    /**
     * Each callback sends one event named from the screen name and its own suffix, each through a
     * different EventReporter method.
     */
    private inner class AdEventListener : AdEventCallback {
        override fun onAdClicked() {
            EventReporter.trackDefault(UrlJoiner.EventNameBuilder.build(getScreenName(), "_internal_click"))
        }

        override fun onAdShown() {
            EventReporter.trackShow(UrlJoiner.EventNameBuilder.build(getScreenName(), "_internal_show"))
        }

        override fun onAdError(adError: ApiError) {
            EventReporter.trackFailure(UrlJoiner.EventNameBuilder.build(getScreenName(), "_internal_failure"))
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
            AdArguments.checkArgs(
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
            EventReporter.trackPage(UrlJoiner.EventNameBuilder.build(getScreenName(), "_internal_close"))
        }
    }
}
