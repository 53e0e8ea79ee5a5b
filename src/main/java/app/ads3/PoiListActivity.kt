package app.ads3

import app.availability.AdAvailability
import app.util.lockScreenOrientation
import databinding.ActivityPoiListBinding
import ad.base.ArgChecks
import ad.base.AdEventListener
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads.AdSuppressionCheck
import app.error.ApiError
import app.base.ScopeProvider
import app.base.ValueListener
import app.busline.PoiSearchCallback
import app.busline.StationLocation
import app.dialog.NetworkUtils
import app.events.EventReporter
import app.flight.viewmodel.PoiSearchViewModel
import app.navigation.MapChooserDialog
import app.steps.adapters.ResultAdapter
import app.util2.StringTable
import app.ads3.UrlJoiner
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * PoiListActivity — displays a list of point-of-interest search results for a city.
 *
 * Opens a dialog for a clicked result and may load an inline ad after a short delay.
 */
class PoiListActivity : ScopeProvider(), PoiSearchCallback {

    private val repository: MapChooserDialog by lazy {
        MapChooserDialog()
    }

    private val adapter: ResultAdapter by lazy {
        ResultAdapter(this)
    }

    /** ViewBinding for this screen's views. */
    override val binding: ActivityPoiListBinding by lazy {
        ActivityPoiListBinding.inflate(layoutInflater)
    }

    /** ViewModel for POI search. */
    val viewModel: PoiSearchViewModel by viewModels()
    override fun getAnalytics() = viewModel

    /** Screen name used as the prefix of event names. */
    override fun getScreenName(): String = StringTable.get("", "")

    /**
     * Sets up the close button and the result list, starts the search for the
     * city passed in the intent and, if applicable, loads an ad after a short delay.
     */
    override fun initViews() {
        lockScreenOrientation()

        binding.closeButton.setOnClickListener { finish() }

        // Bind data from Intent extras
        val city = intent.getStringExtra(StringTable.get("", ""))
        if (city != null) searchByCity(city)

        // Wire the POI RecyclerView
        binding.recyclerView.adapter = adapter

        // When a result is clicked, show a dialog for its location
        adapter.listener = object : ValueListener<StationLocation> {
            override fun onValue(tag: StationLocation) {
                val dialog = repository.newInstance(tag.name, tag.latitude, tag.longitude)
                dialog.show(supportFragmentManager, StringTable.get("", ""))
            }
        }

        // Load the ad after a short delay
        if (AdAvailability.isAvailable() && !AdSuppressionCheck.isSuppressed() && !NetworkUtils.isAdBlocked()) {
            lifecycleScope.launch {
                delay(2000L)
                loadAd()
            }
        }
    }

    // ─── PoiSearchCallback ───────────────────────────────────────────────

    /**
     * Called when search results arrive.
     * Updates the result count and the RecyclerView adapter.
     */
    override fun onPoiResultsLoaded(poiResultDataList: List<StationLocation?>?, page: Int) {
        binding.resultCount.text = "${poiResultDataList?.size}"
        if (poiResultDataList != null) adapter.setData(poiResultDataList.filterNotNull())
    }

    /** Triggers a POI search for the given city. */
    private fun searchByCity(city: String) {
        viewModel.searchPoi(
            mapPurveyor = StringTable.get("", ""),
            keyword = city,
            city = StringTable.get("", ""),
            page = 1,
            poiResultListener = this,
        )
    }

    /**
     * Loads the inline ad using AdSlotManager, reports its load events and
     * shows it in the ad container with an AdEventListener for its lifecycle events.
     */
    private fun loadAd() {
        AdSlotManager.getInstance().loadAd(AD_SLOT_ID, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventReporter.trackClick(UrlJoiner.EventNameBuilder.build(screenName, "_internal_fallout"))
                AdSlotManager.getInstance().requestAd(AD_SLOT_ID)
                adFlyweight.show(
                    this@PoiListActivity,
                    binding.adContainer,
                    object : AdEventListener {
                        override fun onAdClicked() { EventReporter.trackDefault(UrlJoiner.EventNameBuilder.build(screenName, "_internal_click")) }
                        override fun onAdShown() { EventReporter.trackShow(UrlJoiner.EventNameBuilder.build(screenName, "_internal_show")) }
                        override fun onAdError(adError: ApiError) { EventReporter.trackFailure(UrlJoiner.EventNameBuilder.build(screenName, "_internal_failure")) }
                        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                            EventReporter.trackPage(UrlJoiner.EventNameBuilder.build(screenName, "_internal_close"))
                        }
                    }
                )
            }

            override fun onAdFailed() {
                EventReporter.trackClick(UrlJoiner.EventNameBuilder.build(screenName, "_internal_failed"))
            }
        }, scope = lifecycleScope)
    }

    companion object {
        /** Ad slot identifier for the inline POI list advertisement. */
        private const val AD_SLOT_ID = 1020
    }
}
