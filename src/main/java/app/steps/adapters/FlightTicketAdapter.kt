/*
 * Displays flight tickets in a binding-based list and, on the second row only, embeds an ad when
 * global gates allow it. bind copies the FlightInfo fields into the row, routes detail taps to the
 * base class listener and star taps to collectListener, and picks the star image from isCollect.
 * showAd loads an ad sized by the dp260 dimension and shows it in the row's container only if the
 * adapter's context is an Activity. Load and render failures collapse the container.
 */
package app.steps.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.availability.AdAvailability
import app.ads.AdSuppressionCheck
import app.base.BaseBindingAdapter
import app.dialog.NetworkUtils
import app.error.ApiError
import app.events.EventReporter
import app.train.FlightInfo
import app.util.AppContext
import app.util.ViewUtils
import app.util2.StringTable
import ad.base.ArgChecks
import ad.base.ShowCallback
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import com.app.mobile.ui.core.R
import app.databinding.ItemFlightTicketBinding

class FlightTicketAdapter(context:Context) :
    BaseBindingAdapter<FlightInfo, ItemFlightTicketBinding>(context){
    /**
     * Optional receiver for star taps; JvmField exposes it to Java as a plain field, and
     * setTicketCollectListener writes the same field.
     */
    @JvmField
    var collectListener: TicketCollectListener? = null

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemFlightTicketBinding {
        return ItemFlightTicketBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: ItemFlightTicketBinding, data: FlightInfo) {
        viewBinding.departureTime.text=data.departureTime
        viewBinding.departureName.text=data.departureName
        viewBinding.arrivalTime.text=data.arrivalTime
        viewBinding.arrivalName.text=data.arrivalName
        viewBinding.priceText.text = String.format(StringTable.decode("", ""),data.ticketPrice)
        viewBinding.airlineText.text = data.airlineName + data.flightNo + " " + data.aircraft

        viewBinding.detailButton.setOnClickListener(View.OnClickListener { view ->
            listener?.onValue(data)
        })
        viewBinding.collectIcon.setOnClickListener(View.OnClickListener { view ->
            collectListener?.onCollect(data)
        })
        // The ad slot is placed in the second item of the list
        if (items.indexOf(data) == 1 && AdAvailability.isEnabled() && !AdSuppressionCheck.shouldSuppress() && !NetworkUtils.isAdBlocked()) {
            // Rows are recycled, so views from an earlier bind are cleared first; without this a
            // reused row could hold two ads.
            viewBinding.adContainer.removeAllViews()
            ViewUtils.setVisible(viewBinding.adContainer)
            showAd(viewBinding.adContainer)
        } else {
            // Every other row hides the container, so a recycled row that once showed an ad does
            // not keep showing it.
            ViewUtils.setGone(viewBinding.adContainer)
        }

        if (data.isCollect) {
            viewBinding.collectIcon.setImageResource(R.drawable.mingcute__star_fill)
        } else {
            viewBinding.collectIcon.setImageResource(R.drawable.mingcute__star_line)
        }
    }

    fun setTicketCollectListener(iTicketCollect: TicketCollectListener) {
        collectListener = iTicketCollect
    }

    fun showAd(adContainer: FrameLayout) {
        val avv = AdSlotManager.getInstance()
        // The dimension is in pixels and toInt truncates any fraction.
        val adHeight = AppContext.context!!.resources.getDimension(R.dimen.dp260)
            .toInt()
        avv.loadAd(1040, adHeight, 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventReporter.trackClick(StringTable.decode("", ""))
                val adHeight = context.resources.getDimension(R.dimen.dp260)
                    .toInt()
                AdSlotManager.getInstance().requestAd(1040, adHeight, 0)
                // Showing needs an Activity; with any other context the loaded ad is not shown and
                // nothing else happens.
                val currentActivity: Activity? =
                    context as? Activity
                if (currentActivity != null) {
                    adFlyweight.show(currentActivity, adContainer, object : ShowCallback {
                        override fun onAdClicked() {
                        }

                        override fun onAdShown() {
                        }

                        // A render error collapses the slot, matching onAdFailed below.
                        override fun onAdError(error: ApiError) {
                            ViewUtils.setGone(adContainer)
                        }

                        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        }
                    })
                }
            }

            override fun onAdFailed() {
                ViewUtils.setGone(adContainer)
                EventReporter.trackClick(StringTable.decode("", ""))
            }
        }, ProcessLifecycleOwner.get().lifecycleScope)
    }

    interface TicketCollectListener {
        fun onCollect(flightInfo: FlightInfo)
    }
}
