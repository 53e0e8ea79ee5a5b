/*
 * Shows the details of one flight. initViews reads a serialized FlightInfo and a title and
 * subtitle from the launching intent, locks the screen orientation, makes both buttons end the
 * activity, and copies the flight's fields into the bound text views. The TicketViewModel is used
 * only as the analytics source.
 */
package app.ads3

import android.view.View
import androidx.activity.viewModels
import app.base.BaseActivity
import app.flight.viewmodel.TicketViewModel
import app.train.FlightInfo
import app.util2.StringTable
import app.util.lockScreenOrientation
import app.databinding.ActivityFlightDetailBinding

class FlightDetailActivity : BaseActivity() {

    override val binding by lazy {
        ActivityFlightDetailBinding.inflate(layoutInflater)
    }

    private val viewModel: TicketViewModel by viewModels()

    override fun getAnalytics() = viewModel

    override fun getScreenName() = StringTable.get("", "")

    private var flightInfo: FlightInfo? = null
    private var extraTitle: String = ""
    private var extraSubtitle: String = ""

    override fun initViews() {
        @Suppress("DEPRECATION")
        flightInfo = intent.getSerializableExtra(StringTable.get("", "")) as? FlightInfo
        // A missing extra becomes an empty string, so the title views are never set to null.
        extraTitle = intent.getStringExtra(StringTable.get("", "")) ?: ""
        extraSubtitle = intent.getStringExtra(StringTable.get("", "")) ?: ""

        lockScreenOrientation()

        binding.backButton.setOnClickListener { view -> onBackButtonClick(view) }
        binding.closeButton.setOnClickListener { view -> onCloseClick(view) }

        binding.titleText.text = extraTitle
        binding.subtitleText.text = extraSubtitle

        flightInfo?.let { info ->
            binding.flightNoText.text = info.flightNo
            binding.airlineNameText.text = info.airlineName
            binding.departureTimeText.text = info.departureTime
            binding.departureDateText.text = "${info.departureDate}"
            binding.departureText.text = "${info.departure} ${info.departureName}"
            // Two replacements run one after the other, with both patterns and replacements looked
            // up through StringTable.
            binding.durationText.text = info.duration
                .replace(StringTable.get("", ""), StringTable.get("", ""))
                .replace(StringTable.get("", ""), StringTable.get("", ""))
            binding.arrivalText.text = "${info.arrival} ${info.arrivalName}"
            binding.arrivalDateText.text = "${info.arrivalDate}"
            binding.arrivalTimeText.text = info.arrivalTime
            // The price is formatted with a pattern from StringTable in the default locale.
            binding.priceText.text = String.format(StringTable.get("", ""), info.ticketPrice)
        }
    }

    /**
     * Back and close behave the same way and simply finish the activity.
     */
    private fun onBackButtonClick(view: View) {
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
