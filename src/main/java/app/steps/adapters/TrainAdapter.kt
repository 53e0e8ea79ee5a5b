/*
 * Fills each train-ticket row of a list with one train's times, stations, duration, price and seat
 * classes, and passes taps to the adapter's listener. Only the second row may also host an ad.
 * bind shows that row's ad container and calls loadAd only when ads are available, not suppressed
 * and not blocked by NetworkUtils. loadAd hides the container again when the ad fails to load or
 * to show.
 */
package app.steps.adapters

import ad.base.AdFlyweight
import ad.base.ArgChecks
import ad.base.ShowCallback
import app.ads.AdSuppressionCheck
import app.availability.AdAvailability
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.app.Activity
import app.base.BaseBindingAdapter
import com.app.mobile.ui.core.R
import databinding.TicketItemBinding
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.util2.StringCipher
import app.train.RealTrainBean as TrainTicketBean
import app.util.AppContext
import app.util.ViewUtils

class TrainAdapter(
    context: Context,
) : BaseBindingAdapter<TrainTicketBean, TicketItemBinding>(context) {

    /**
     * Every bind sets all seven text fields and the container's visibility, so a recycled row
     * never keeps text or an ad from the train it showed before.
     */
    override fun bind(viewBinding: TicketItemBinding, data: TrainTicketBean) {
        viewBinding.startTime.text = data.startTime
        viewBinding.endTime.text = data.endTime
        viewBinding.number.text = data.number
        viewBinding.startStation.text = data.startStation
        viewBinding.endStation.text = data.endStation
        viewBinding.diachronic.text = data.diachronic
        viewBinding.price.text = data.price

        // Each bind gives the row's recycler view a new SeatTypeAdapter, filled with this train's
        // seat classes.
        val adapterRef = lazy { SeatTypeAdapter(context) }
        viewBinding.recyclerView.adapter = adapterRef.value
        adapterRef.value.setItems(data.tables, true)

        // Taps pass the whole train to the listener; with no listener set, a tap does nothing.
        viewBinding.root.setOnClickListener { listener?.onValue(data) }
        // The position is that of the first item equal to data. In a list of five trains, only the
        // row at index 1, the second one, can reach the ad branch.
        var index = items.indexOf(data)
        if (index == 1 && AdAvailability.isAvailable() && !AdSuppressionCheck.isSuppressed()) {
            if (!NetworkUtils.isAdBlocked()) {
                // Views left from an earlier load are cleared before a new ad is requested into
                // the same container.
                viewBinding.adContainer.removeAllViews()
                ViewUtils.setVisible(viewBinding.adContainer)
                val layout = viewBinding.adContainer
                loadAd(layout)
            } else {
                // Ads are blocked, so the container is hidden, not left showing an empty space.
                ViewUtils.setGone(viewBinding.adContainer)
            }
        } else {
            // Any other row, or no ad allowed: hiding here also covers a recycled view that held
            // the ad while it was row 1.
            ViewUtils.setGone(viewBinding.adContainer)
        }

    }

    // Loads an ad into the container and hides the container when loading or showing fails.
    fun loadAd(container: FrameLayout) {
        // Requests an ad for slot 1040, sized from the Grrr16G5rr dimension, in the process-wide
        // lifecycle scope, so the load does not end with the screen. The !! throws if AppContext
        // has no context yet.
        AdSlotManager.instance.loadAd(
            1040,
            AppContext.context!!.resources.getDimension(R.dimen.Grrr16G5rr).toInt(),
            0,
            object : AdLoadListener {
                // On load, an event is reported and the same slot and size are requested again.
                // The ad is then shown in the container, but only when the adapter's context is an
                // Activity; with any other context nothing is shown and the container stays
                // visible and empty.
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.report(StringCipher.decode("", ""))
                    AdSlotManager.instance.requestAd(
                        1040,
                        context.resources.getDimension(R.dimen.Grrr16G5rr).toInt(),
                        0
                    )
                    val activity = context as? Activity
                    if (activity != null) {
                        adFlyweight.show(activity, container, object : ShowCallback {
                            override fun onAdClicked() {}

                            override fun onAdShown() {}

                            // A show error hides the container, so the row does not keep a blank
                            // ad area.
                            override fun onAdError(adError: ApiError) {
                                ViewUtils.setGone(container)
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
                                ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                            }
                        })
                    }
                }

                // A failed load hides the container as well, and reports an event.
                override fun onAdFailed() {
                    ViewUtils.setGone(container)
                    EventReporter.report(StringCipher.decode("", ""))
                }
            },
            ProcessLifecycleOwner.get().lifecycleScope)
    }

    /**
     * Inflates against the parent so the row gets its layout parameters, but does not attach it;
     * the RecyclerView adds the row itself.
     */
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): TicketItemBinding = TicketItemBinding.inflate(LayoutInflater.from(context), parent, false)
}
