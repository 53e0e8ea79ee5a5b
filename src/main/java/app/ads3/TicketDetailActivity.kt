/*
 * Shows one train ticket's times, stations and seat rows, all taken from the launching intent, and
 * saves the ticket through the view model when a seat row is picked. initViews reads the ticket
 * first, so the text fields and the seat listener all use that one stored value. After setup, an
 * ad is loaded after a two-second delay, but only when three gating checks pass. The ad's
 * callbacks report events named from the screen name plus a suffix.
 */
package app.ads3

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdSuppressionCheck
import app.base.BaseActivity
import app.base.ValueListener
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import app.flight.viewmodel.TicketViewModel
import app.steps.adapters.SeatPriceAdapter as TicketAdapter
import app.train.SeatInfo
import app.train.RealTrainBean as Ticket
import app.util2.Strings
import ad.base.AdFlyweight
import ad.base.AdListener
import ad.base.ArgChecks as ArgChecker
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.availability.AdAvailability
import app.util.lockScreenOrientation
import app.databinding.ActivitySignInBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TicketDetailActivity : BaseActivity() {
    /**
     * Set only in initViews and read again later by the seat listener, so it holds the ticket for
     * the activity's lifetime.
     */
    private var mTicket: Ticket? = null
    override fun getScreenName() = Strings.decode("", "")
    override val binding: ActivitySignInBinding by lazy {
        ActivitySignInBinding.inflate(layoutInflater)
    }
    private val viewBinding get() = binding
    val viewModel: TicketViewModel by viewModels()
    override fun getAnalytics() = viewModel

    /**
     * Lazy, so the adapter is built on first use in initViews, with this activity as its context.
     */
    private val mAdapter: TicketAdapter by lazy {
        TicketAdapter(this)
    }

    override fun initViews() {
        // The safe cast turns a missing extra or one of another type into null instead of
        // throwing, so every later read handles null.
        mTicket = intent.getSerializableExtra(Strings.decode("", "")) as? Ticket

        lockScreenOrientation()

        viewBinding.backButton.setOnClickListener(this::onBackClicked)

        viewBinding.recyclerView.adapter = mAdapter

        // Each seat pick saves the current ticket's fields with that seat's price and type, plus
        // one more string extra from the intent. A null ticket passes nulls through.
        mAdapter.listener = object : ValueListener<SeatInfo> {
            override fun onValue(value: SeatInfo) {
                viewModel.saveTicket(
                    mTicket?.number,
                    mTicket?.startStation,
                    mTicket?.startTime,
                    mTicket?.endStation,
                    mTicket?.endTime,
                    value.seatPrice,
                    intent.getStringExtra(Strings.decode("", "")),
                    value.seatType
                )
            }

        }
        viewBinding.startTimeText.text = mTicket?.startTime
        viewBinding.endTimeText.text = mTicket?.endTime
        viewBinding.numberText.text = mTicket?.number
        viewBinding.startStationText.text = mTicket?.startStation
        viewBinding.endStationText.text = mTicket?.endStation
        viewBinding.diachronicText.text = mTicket?.diachronic

        // Seat rows are set only when both the ticket and its tables exist; otherwise the list
        // keeps whatever the adapter started with.
        mTicket?.tables?.let { mAdapter.setItems(it) }


        // Loading needs all three checks: ads available, not suppressed, and not blocked by the
        // network check.
        if (AdAvailability.isAvailable()) {
            if (!AdSuppressionCheck.isSuppressed()) {
                if (!NetworkUtils.isAdBlocked()) {
                    // Because this runs in lifecycleScope, the pending load is cancelled if the
                    // activity is destroyed before the 2000 ms pass.
                    lifecycleScope.launch {
                        delay(2000)
                        loadAd()
                    }
                }
            }
        }


    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun loadAd() {
        // The load runs in lifecycleScope and uses slot 1020, the same slot requested again in
        // onAdLoaded.
        AdSlotManager.getInstance()
            .loadAd(
                1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        EventReporter.trackClick(getScreenName() + "_internal_fallout")
                        // Right after a successful load, another request is made for the same
                        // slot, before the loaded ad is shown in adContainer.
                        AdSlotManager.getInstance().requestAd(1020)
                        val container = viewBinding.adContainer
                        adFlyweight.show(
                            this@TicketDetailActivity,
                            container,
                            object : AdListener {
                                override fun onAdClicked() {
                                    EventReporter.trackDefault(getScreenName() + "_internal_click")
                                }

                                override fun onAdShown() {
                                    EventReporter.trackShow(getScreenName() + "_internal_show")
                                }

                                override fun onAdError(adError: ApiError) {
                                    EventReporter.trackError(getScreenName() + "_internal_failure")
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
                                    // Of the close values, only uuid, adId and requestId go to the
                                    // argument check, and the close event is recorded after that.
                                    ArgChecker.checkArgs(
                                        "", "", uuid, "", "", adId, "", "", requestId
                                    )
                                    EventReporter.trackPage(getScreenName() + "_internal_close")
                                }
                            })
                    }

                    // A load failure records only an event, sent through trackClick with the
                    // failed suffix, and nothing is shown.
                    override fun onAdFailed() {
                        EventReporter.trackClick(getScreenName() + "_internal_failed")
                    }
                },
                scope = lifecycleScope
            )
    }
}
