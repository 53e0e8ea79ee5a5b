/*
 * Shows the stops of one train on a date taken from the launching intent, saves that train to
 * search history, and later loads an ad under the list. initViews reads the two extras and asks
 * the view model for matching records. The recordsState collector finds the record titled with the
 * train number and starts a second search. The searchState collector fills the adapter and saves
 * history. The ad path runs only if three checks pass, and every ad callback reports an event
 * named from the screen name plus a suffix.
 */
package app.ads3

import app.availability.AdAvailability
import app.util.lockScreenOrientation
import app.databinding.ActivityTrainListBinding
import app.events.EventNameBuilder
import ad.base.ArgChecks as AdArgsChecker
import ad.base.AdEventListener
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.os.Build
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import app.ads.AdSuppressionCheck
import app.base.BaseActivity
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import app.flight.viewmodel.HistoryViewModel
import app.steps.adapters.StepAdapter
import app.util2.StringTable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrainListActivity : BaseActivity() {

    override val binding by lazy {
        ActivityTrainListBinding.inflate(layoutInflater)
    }

    private val viewModel: HistoryViewModel by viewModels()

    private val adapter by lazy { StepAdapter(this) }

    override fun getScreenName() = StringTable.decode("", "")

    /**
     * initViews needs API 26 or higher, so callers on older devices must not reach it.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initViews() {
        val date=intent.getStringExtra(StringTable.decode("", ""))
        val trainNumber=intent.getStringExtra(StringTable.decode("", ""))
        binding.trainNumberText.text=trainNumber
        binding.trainDateText.text=date;
        viewModel.searchRecordsByDate(date,trainNumber)
        lifecycleScope.launch {
            viewModel.recordsState.collect {
                it?.let {
                    // If no record title equals trainNumber, code is null and searchRecords gets a
                    // null title; for titles G12 and G15 with trainNumber G15, it is
                    // searchRecords(date, "G15").
                    val code=it.find {
                        it.title==trainNumber
                    }

                    viewModel.searchRecords(date,code?.title)
                }
            }
        }
        lockScreenOrientation()

        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter

        lifecycleScope.launch {
            // Null emissions are skipped, and each non-null list replaces the adapter's contents.
            viewModel.searchState.collect {
                it?.let { trains ->
                    adapter.submitList(trains)

                    // A null history list also leaves isExit null, so the train is then saved.
                    val isExit = viewModel.getHistoryList()?.find {
                        it.hisNum == trainNumber
                    }

                    // only trains not yet in the history get saved
                    if (isExit==null && trains.isNotEmpty()) {
                        trainNumber?.let {
                            // The first and last entries give the origin and destination stations,
                            // and a missing station becomes an empty string.
                            viewModel.saveHistory(it, trains.first().station.orEmpty(), trains.last().station.orEmpty())
                        }
                    }
                }
            }
        }

        // The three checks run once per initViews call, so a later change in their state does not
        // start an ad here.
        if (AdAvailability.isAvailable() && !NetworkUtils.isAdBlocked() && !AdSuppressionCheck.isSuppressed()) {
            lifecycleScope.launch {
                // The 2000 ms wait runs in lifecycleScope, so leaving the screen before then
                // cancels the ad load.
                delay(2000)
                loadAd()
            }
        }
    }

    override fun getAnalytics()=viewModel
    private fun loadAd() {
        // On success the ad is shown in adContainer; on failure only a failure event is tracked.
        val adListener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventReporter.trackClick(EventNameBuilder.build(getScreenName(), "_internal_fallout"))
                // 1020 is this screen's ad slot
                AdSlotManager.getInstance().requestAd(1020)
                val adContainer = binding.adContainer
                adFlyweight.show(this@TrainListActivity, adContainer, object : AdEventListener {
                    override fun onAdClicked() = EventReporter.trackDefault(EventNameBuilder.build(getScreenName(), "_internal_click"))
                    override fun onAdShown() = EventReporter.trackShow(EventNameBuilder.build(getScreenName(), "_internal_show"))
                    override fun onAdError(adError: ApiError) = EventReporter.trackFailure(EventNameBuilder.build(getScreenName(), "_internal_failure"))
                    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        AdArgsChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.trackPage(EventNameBuilder.build(getScreenName(), "_internal_close"))
                    }
                })
            }
            override fun onAdFailed() = EventReporter.trackClick(EventNameBuilder.build(getScreenName(), "_internal_failed"))
        }
        // Slot 1020 is also the one requested inside onAdLoaded, and lifecycleScope ties the load
        // to this activity.
        AdSlotManager.getInstance().loadAd(1020, listener = adListener, scope = lifecycleScope)
    }
}
