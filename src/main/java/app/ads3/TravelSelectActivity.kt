/*
 * Shows train or flight tickets between two places for a chosen day, with a scrollable day strip,
 * a date picker bounded to a two-week window, three sort toggles and a banner ad. initViews reads
 * the intent extras into the public fields, picks the flight or train adapter, and links view
 * model flows to the adapters. Every date change writes one date string into dateFilter,
 * selectedDate and dayAdapter.selectedCode, then calls showLoadingDialog, which shows the dialog
 * and starts a search that dismisses it in its callback. Ads go through loadAdDelayed, which
 * checks three gates and waits two seconds, and closing a shown ad schedules the next load.
 */
package app.ads3

import app.dialog.NetworkUtils
import app.availability.AdAvailability
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager
import app.steps.adapters.FlightTicketAdapter
import app.steps.adapters.SeatSectionAdapter
import app.steps.adapters.TrainAdapter
import ad.base.AdFlyweight
import app.ads.AdSuppressionCheck as AdSuppressor
import ad.base.ShowCallback
import app.error.ApiError
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.DatePicker
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.ValueCallback as OnItemClickListener
import com.b.w.mobile.ui.ui_train.R
import app.dialog2.LoadingDialog
import app.navigation.TrainType as TravelType
import databinding.ActivityTravelSelectBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.train.TicketDateBean as CalendarDay
import app.train.FlightInfo
import app.train.RealTrainBean as TrainInfo
import app.events.EventReporter
import strings.StringDecoder
import app.util.toPx
import app.util.setGone
import app.flight.viewmodel.FlightViewModel
import app.flight.viewmodel.TrainViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Its search state lives in the public var fields below, and showLoadingDialog reads them afresh
 * on every search.
 */
class TravelSelectActivity : BaseActivity() {

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override val binding by lazy { ActivityTravelSelectBinding.inflate(layoutInflater) }
    /**
     * Drives the searches and supplies the ticket flows; getAnalytics returns this same instance,
     * so every getAnalytics() call here reaches this one view model.
     */
    private val searchViewModel: TrainViewModel by viewModels()
    /**
     * Used only to save or remove flights that the user marks in the flight list.
     */
    private val collectViewModel: FlightViewModel by viewModels()
    override fun getAnalytics(): TrainViewModel = searchViewModel
    /**
     * The lazy delegate gives this private property its own JVM getter, and the JvmName rename
     * keeps that getter from clashing with the public getDayAdapter() below.
     */
    @get:JvmName("dayAdapterLazy") private val dayAdapter by lazy { SeatSectionAdapter(this) }

    fun getDayAdapter(): SeatSectionAdapter = dayAdapter
    @get:JvmName("flightAdapterLazy") private val flightAdapter by lazy { FlightTicketAdapter(this) }
    fun getFlightAdapter() = flightAdapter
    @get:JvmName("trainAdapterLazy") private val trainAdapter by lazy { TrainAdapter(this) }
    fun getTrainAdapter(): TrainAdapter = trainAdapter

    @get:JvmName("loadingDialogLazy") private val loadingDialog by lazy { LoadingDialog() }
    fun getLoadingDialog() = loadingDialog
    fun getCollectRepository() = collectViewModel

    var departureName = ""
    var arrivalName = ""
    var departureTime = ""
    var arrivalTime = ""
    var selectedDate = ""
    var travelType = ""
    var dateFilter = ""
    /**
     * Starts at the current time and is changed only by onDateSet, so the picker reopens on the
     * last date the user picked.
     */
    var departureCalendar: Calendar = Calendar.getInstance()
    var fromHistory = false
    /**
     * minCalendar stays at the activity's creation time and maxCalendar is moved 14 days ahead in
     * initViews; together they bound the date picker.
     */
    var minCalendar: Calendar = Calendar.getInstance()
    var maxCalendar: Calendar = Calendar.getInstance()

    @RequiresApi(Build.VERSION_CODES.O)
    override fun initViews() {
        departureName = intent.getStringExtra(StringDecoder.decode("", "")).toString()
        arrivalName = intent.getStringExtra(StringDecoder.decode("", "")).toString()
        departureTime = intent.getStringExtra(StringDecoder.decode("", "")).toString()
        arrivalTime = intent.getStringExtra(StringDecoder.decode("", "")).toString()
        selectedDate = intent.getStringExtra(StringDecoder.decode("", "")).toString()
        fromHistory = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        dateFilter = intent.getStringExtra(StringDecoder.decode("", "")).toString()
        // If this extra is missing, the screen falls back to TRAIN's name, so the train path is
        // the default.
        travelType = intent.getStringExtra(StringDecoder.decode("", "")) ?: TravelType.TRAIN.travelName

        binding.tvDeparture.setText(departureName)
        binding.tvArrival.setText(arrivalName)
        // When isValid is true, the list gets a top margin of 12 converted through toPx, the train
        // tip is hidden, the flight icon and header are shown and the flight adapter is attached;
        // otherwise only the train adapter is attached.
        if (TravelType.isValid(travelType)) {
            val lp = binding.rvTickets.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = 12f.toPx().toInt()
            binding.rvTickets.layoutParams = lp
            binding.layoutTrainTip.setGone()
            binding.ivTravelIcon.setImageResource(R.drawable.ic_flight)
            binding.rvTickets.adapter = flightAdapter
            binding.ivHeader.setImageResource(R.drawable.bg_flight_header)
        } else {
            binding.rvTickets.adapter = trainAdapter
        }

        // Starts the view model load, then showLoadingDialog runs the first search with the dates
        // taken from the intent.
        getAnalytics().loadTrainList()

        showLoadingDialog()

        setStatusBarStyle(true)
        // back listener
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Each flow gets its own coroutine because collect suspends while the flow is active, so
        // collecting both in one launch would never reach the second flow.
        lifecycleScope.launch {
            getAnalytics().errorMessages.collect { trainAdapter.setItems(it) }
        }
        lifecycleScope.launch {
            getAnalytics().seatListFlow.collect { flightAdapter.setItems(it) }
        }

        binding.rvDays.adapter = dayAdapter
        // Flight mode highlights the day from dateFilter and train mode highlights it from
        // selectedDate, because each mode's search reads that field.
        dayAdapter.selectedCode = if (TravelType.isValid(travelType)) dateFilter else selectedDate
        dayAdapter.setList(getAnalytics().buildCalendarDays())
        // A tap sets all three date holders before showLoadingDialog, so the search uses the
        // tapped day whichever mode is active.
        dayAdapter.onItemClick = object : OnItemClickListener<CalendarDay> {
            override fun onValue(item: CalendarDay) {
                dayAdapter.selectedCode = item.date
                dateFilter = item.date
                selectedDate = item.date
                showLoadingDialog()
                dayAdapter.notifyDataSetChanged()
                loadAdDelayed(StringDecoder.decode("", ""))
            }
        }
        // Moves the picker's upper bound to 14 days after this screen was created.
        maxCalendar.add(Calendar.DAY_OF_YEAR, 14)
        binding.tvDate.setOnClickListener {
            onDateClick(it)
        }
        // train list listener
        trainAdapter.onItemClick = object : OnItemClickListener<TrainInfo> {
            override fun onValue(trainInfo: TrainInfo) {
                startActivity(Intent(this@TravelSelectActivity, TicketDetailActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), trainInfo)
                    putExtra(StringDecoder.decode("", ""), selectedDate)
                })
            }
        }
        // The three checkboxes act like a radio group. Checking one unchecks the other two, whose
        // listeners then get false and do nothing, so unchecking leaves the last sort order in
        // place.
        binding.cbDepartureTime.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cbDuration.isChecked = false
                binding.cbPrice.isChecked = false
                val list = trainAdapter.items
                // Sorts adapter.items in place; for example start times 14:00, 08:30, 11:15 become
                // 08:30, 11:15, 14:00, and scrollTrainListToTop then redraws the list.
                list.sortBy { it.startTime }
                scrollTrainListToTop()
            }
        }
        binding.cbDuration.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cbDepartureTime.isChecked = false
                binding.cbPrice.isChecked = false
                val list = trainAdapter.items
                list.sortBy { it.diachronic }
                scrollTrainListToTop()
            }
        }

        binding.cbPrice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cbDepartureTime.isChecked = false
                binding.cbDuration.isChecked = false
                val list = trainAdapter.items
                list.sortBy { it.price }
                scrollTrainListToTop()
            }
        }

        // The first ad load happens when the screen opens; the later ones come from date changes
        // and from closed ads.
        loadAdDelayed(StringDecoder.decode("", ""))

        lifecycleScope.launch {
            // Every emitted value reruns the search with the current dates; the value itself is
            // ignored.
            getAnalytics().refreshEvent.collect { it ->
                showLoadingDialog()
            }
        }
        flightAdapter.onItemClick = object : OnItemClickListener<FlightInfo> {
            override fun onValue(flight: FlightInfo) {
                startActivity(Intent(this@TravelSelectActivity, FlightDetailActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), flight)
                    putExtra(StringDecoder.decode("", ""), departureName)
                    putExtra(StringDecoder.decode("", ""), arrivalName)
                })
            }
        }
        // isCollect is flipped first, so the branch follows the new state: a flight that becomes
        // collected is saved with all its fields, and one that is uncollected is removed by
        // flightNo.
        flightAdapter.setTicketCollectListener(object : FlightTicketAdapter.TicketCollectListener {
            override fun onCollect(flightInfo: FlightInfo) {
                flightInfo.isCollect = !flightInfo.isCollect
                if (flightInfo.isCollect) {
                    collectViewModel.saveFlight(
                        flightInfo.aircraft,
                        flightInfo.airline, flightInfo.airlineName, flightInfo.arrival,
                        flightInfo.arrivalDate, flightInfo.arrivalName, flightInfo.arrivalTime,
                        flightInfo.departure, flightInfo.departureDate, flightInfo.departureName,
                        flightInfo.departureTime, flightInfo.duration, flightInfo.flightNo, flightInfo.ticketPrice,
                        flightInfo.price, flightInfo.lowPriceIcon
                    )
                } else {
                    collectViewModel.removeFlight(flightInfo.flightNo)
                }
                flightAdapter.notifyDataSetChanged()
            }
        })
    }

    fun scrollTrainListToTop() {
        // The sort works on adapter.items directly, so this notify is needed to redraw. The scroll
        // to the top runs 300 ms later in lifecycleScope and is cancelled if the activity is
        // destroyed first.
        trainAdapter.notifyDataSetChanged()
        lifecycleScope.launch {
            delay(300)
            binding.rvTickets.scrollToPosition(0)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun showLoadingDialog() {
        loadingDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
        if (TravelType.AIRCRAFT.travelName == travelType) {
            getAnalytics().fetchSeats(
                dateFilter, departureTime, arrivalTime
            ) {
                loadingDialog.dismissAllowingStateLoss()
            }
        } else {
            getAnalytics().searchTrains(
                selectedDate, departureTime, arrivalTime
            ) {
                loadingDialog.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Loads the ad for slot 1020 and shows it in the ad container once loaded
     */

    fun loadAd(alias: String = StringDecoder.decode("", "")) {
        // On success it reports an event, requests slot 1020 again and shows the loaded ad in
        // adContainer, and closing that ad starts the delayed cycle again. Clicks and show errors
        // are ignored, and a failed load only reports an event.
        AdManager.getInstance().loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackError("${getScreenName()}_${alias}_internal_fallout")
                    AdManager.getInstance().requestAd(1020)
                    adFlyweight.show(this@TravelSelectActivity, binding.adContainer, object : ShowCallback {
                        override fun onAdClicked() {}
                        override fun onAdError(adError: ApiError) {}
                        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) = loadAdDelayed(alias)
                    })
                }

                override fun onAdFailed() {
                    EventReporter.trackError("${getScreenName()}_${alias}_internal_failed")
                }
            }, scope = lifecycleScope
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun showDatePicker() {
        val datePickerDialog = departureCalendar?.let {
            DatePickerDialog(
                this,
                R.style.DatePickerDialogTheme,
                { view, year, month, dayOfMonth ->
                    onDateSet(
                        view, year, month, dayOfMonth
                    )
                },
                it.get(Calendar.YEAR),
                departureCalendar?.get(Calendar.MONTH)!!,  // Note that the DatePicker's month starts from 0
                departureCalendar?.get(Calendar.DAY_OF_MONTH)!!
            )
        }

        // Set date range constraints for the DatePicker
        datePickerDialog?.datePicker?.minDate = minCalendar?.timeInMillis!!
        datePickerDialog?.datePicker?.maxDate = maxCalendar?.timeInMillis!!
        datePickerDialog?.show()
        datePickerDialog?.getButton(DatePickerDialog.BUTTON_POSITIVE)
            ?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        datePickerDialog?.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            ?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
    }

    fun loadAdDelayed(alias: String) {
        // An ad loads only when it is enabled, not suppressed and not blocked; for example, a
        // close at time t leads to a new load at t plus 2 s, cancelled if the lifecycle ends
        // first.
        if (AdAvailability.isEnabled() && !AdSuppressor.isSuppressed() && !NetworkUtils.isAdBlocked()) {
            lifecycleScope.launch {
                delay(2000L)
                loadAd(alias)
            }
        }
    }

    private fun onDateClick(view: View) {
        showDatePicker()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        departureCalendar?.set(Calendar.YEAR, year)
        departureCalendar?.set(Calendar.MONTH, month)
        departureCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val sdf =
            SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault())
        val inputDateStr: String = sdf.format(departureCalendar?.time)
        dayAdapter.selectedCode = inputDateStr
        dateFilter = inputDateStr
        selectedDate = inputDateStr
        showLoadingDialog()
        loadAdDelayed(StringDecoder.decode("", ""))
        dayAdapter.notifyDataSetChanged()

        // Scrolls the day strip to the entry whose date equals the formatted string, so the picked
        // day comes into view.
        binding.rvDays.scrollToPosition(dayAdapter.items.indexOf(dayAdapter.items.find { it.date == inputDateStr }))
    }
}
