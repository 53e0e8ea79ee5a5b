/*
 * Collects a trip from the user and opens a travel search with the result. The start and end
 * entries come back from the station selection screen through onActivityResult, keyed by request
 * codes 1001 and 1002, and the picked day comes from a bounded DatePickerDialog. submitButton
 * sends these values as intent extras, and swapDates exchanges them beforehand. When the view
 * model's flag is set, initViews also shows a CloseDialogFragment and, after checking ad
 * configuration, suppression and blocking, schedules a banner through loadExtraAd or loadAd.
 * loadExtraAd falls back to loadAd, and loadAd clears the flag that onResume checks before
 * resuming the ad view.
 */
package app.busline

import ad.base.ArgChecks as AdArgs
import ad.base.AdCallback
import ad.base.AdEventListener
import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.envcheck.AdConfig
import app.adreporter.AdManagerHolder
import app.ads.AdSuppressionCheck
import app.base.ActivityCallback as ActivityListener
import app.base.BaseBindingFragment
import app.dialog.NetworkUtils
import app.effects.HomeStayAdView
import app.error.ApiError as AdError
import app.events.EventReporter
import app.flight.viewmodel.HomeViewModel
import app.navigation.CloseDialogFragment
import app.prefs.PreferenceStore
import app.ads3.TrainSelectActivity
import app.ads3.TravelSelectActivity
import app.time.TimeTracker
import app.ui.binding2.DateRangeBinding
import app.util.MILLIS_PER_DAY
import app.util2.StringDecoder
import com.app.mobile.ui.core.getDialogType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R

@Suppress("RemovePrivateModifier", "RemoveUnnecessaryParentheses", "RemoveSingleExpressionStringTemplate")
class DateRangeFragment : BaseBindingFragment<DateRangeBinding>() {

    override val pageName: String
        get() = StringDecoder.decode("", "")

    /**
     * startDate and endDate hold the text shown in startView and endView, not calendar dates;
     * onActivityResult and swapDates are the only places that change them.
     */
    private var startDate = StringDecoder.decode("", "")
    private var endDate = StringDecoder.decode("", "")
    /**
     * Each time belongs to its endpoint, so swapDates exchanges the two times whenever it
     * exchanges the two texts.
     */
    private var startTime = StringDecoder.decode("", "")
    private var endTime = StringDecoder.decode("", "")
    /**
     * Stays empty until initViews formats tomorrow into it; the picker callback overwrites it with
     * each later choice.
     */
    private var selectedDate: String = ""
    private var roundTrip = false

    /**
     * The owner is the fragment itself, so the view model and its flag are scoped to this fragment
     * rather than to the host activity.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Fragment implements HasDefaultViewModelProviderFactory, so both casts succeed here and the
     * Empty and defaultViewModelProviderFactory fallbacks are not reached with this owner.
     */
    private val viewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )

    /**
     * The picker callback mutates this same instance, so reopening the dialog starts on the last
     * chosen day.
     */
    private var selectedCalendar: Calendar = Calendar.getInstance()
    /**
     * Captured when the fragment is constructed, so the picker's earliest allowed day is the
     * creation moment, not the moment the dialog opens.
     */
    private var minCalendar: Calendar = Calendar.getInstance()
    /**
     * Starts at construction time and is pushed 14 days ahead in initViews, which gives the
     * picker's upper bound.
     */
    private var maxCalendar: Calendar = Calendar.getInstance()

    override fun initViews() {
        binding.openPageButton.setOnClickListener {
            startActivity(Intent(requireActivity(), TicketActivity::class.java))
        }

        binding.startView.setOnClickListener {
            // Request code 1001 tells onActivityResult to fill the start fields; 1002 below fills
            // the end fields from the same screen.
            startActivityForResult(Intent(requireActivity(), TrainSelectActivity::class.java), 1001)
        }
        binding.endView.setOnClickListener {
            startActivityForResult(Intent(requireActivity(), TrainSelectActivity::class.java), 1002)
        }

        binding.submitButton.setOnClickListener {
            // The checkbox is read only at submit time, so toggling it has no effect until the
            // button is pressed.
            roundTrip = binding.roundTripCheckBox.isChecked

            // The extras carry whatever the fields hold at this moment; if no station was picked,
            // the decoded defaults from the field initializers are sent.
            val intent = Intent(requireActivity(), TravelSelectActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), startDate)
                putExtra(StringDecoder.decode("", ""), endDate)
                putExtra(StringDecoder.decode("", ""), startTime)
                putExtra(StringDecoder.decode("", ""), endTime)
                putExtra(StringDecoder.decode("", ""), selectedDate)
                putExtra(StringDecoder.decode("", ""), roundTrip)
            }

            startActivity(intent)
        }

        // Date logic
        maxCalendar.add(Calendar.DAY_OF_YEAR, 14)
        // Tomorrow is derived as the current time plus one day in milliseconds, so with a current
        // time of day N the label and selectedDate both start at day N+1.
        val tomorrowMillis = TimeTracker.nowMillis() + MILLIS_PER_DAY
        binding.dateText.text = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(tomorrowMillis)
        selectedDate = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(tomorrowMillis)
        binding.dateText.setOnClickListener {
            showDatePicker()
        }
        // Passes the two views so the swap updates both the visible labels and the backing fields
        // together.
        binding.swapButton.setOnClickListener {
            swapDates(binding.startView, binding.endView)
        }

        // ad show! -----------------------
        if (viewModel.isFlagEnabled()) {
            // When the dialog's activity callback fires, it reloads the ad manager, then either
            // clears the flag (no ad allowed) or loads the banner directly.
            CloseDialogFragment().apply {
                dismissListener = object : ActivityListener {
                    override fun onActivity(activity: FragmentActivity) {
                        AdManagerHolder.getInstance().load()

                        @Suppress("ComplexCondition")
                        if (!AdConfig.isEnabled() || AdSuppressionCheck.isSuppressed() || NetworkUtils.isAdBlocked()) {
                            // Clearing the flag here lets onResume resume the ad view even though
                            // no ad was loaded.
                            viewModel.clearFlag()
                            return
                        }

                        loadAd(StringDecoder.decode("", ""))
                    }
                }
                show(this@DateRangeFragment.requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            }

            // This load runs right away, independent of when the dialog is dismissed.
            AdManagerHolder.getInstance().load()

            @Suppress("ComplexCondition")
            if (AdConfig.isEnabled() && !AdSuppressionCheck.isSuppressed() && !NetworkUtils.isAdBlocked()) {
                // The dialog type chooses between the extra slot path, which can fall back to
                // loadAd, and a direct loadAd.
                if (getDialogType() == StringDecoder.decode("", "")) {
                    lifecycleScope.launch {
                        // The coroutine runs in lifecycleScope, so the two-second wait and the
                        // load are cancelled if the fragment is destroyed first.
                        delay(2000)
                        loadExtraAd()
                    }
                } else {
                    lifecycleScope.launch {
                        delay(2000)
                        loadAd(StringDecoder.decode("", ""))
                    }
                }
            }
        }
    }

    /**
     * Chosen once at construction from a stored preference that defaults to true: 1022 when true,
     * 1020 otherwise, and every loadAd call uses it.
     */
    private var adSlotId: Int =
        if (PreferenceStore.getInstance().getBoolean(StringDecoder.decode("", ""), true)) 1022 else 1020

    fun showDatePicker() {
        val calendar = selectedCalendar
        // selectedCalendar is never null, so this block always builds the dialog; the safe calls
        // below never short-circuit for that reason.
        val dialog = calendar?.let { cal ->
            DatePickerDialog(
                requireActivity(),
                R.style.DatePickerTheme,
                { _, year, month, dayOfMonth ->
                    // when click on the day
                    selectedCalendar?.set(Calendar.YEAR, year)
                    // Month is the zero-based value from DatePicker, matching Calendar.MONTH, so
                    // it is stored without adjustment.
                    selectedCalendar?.set(Calendar.MONTH, month)
                    selectedCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    // Both the label and selectedDate are formatted from the updated calendar, so
                    // they change together on each pick.
                    val formattedDate = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(selectedCalendar?.time)
                    binding.dateText.text = formattedDate
                    selectedDate = SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault()).format(selectedCalendar?.time)
                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
        }
        // Bounds are applied before show so out-of-range days are unselectable from the first
        // frame.
        dialog?.datePicker?.minDate = minCalendar.timeInMillis
        dialog?.datePicker?.maxDate = maxCalendar.timeInMillis
        dialog?.show()
        // Buttons are looked up after show because an AlertDialog creates them during show; before
        // that getButton returns null and the safe calls would skip the colouring.
        dialog?.getButton(DatePickerDialog.BUTTON_POSITIVE)?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        dialog?.getButton(DatePickerDialog.BUTTON_NEGATIVE)?.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
    }

    /**
     * Loads the banner for adSlotId and, once loaded, shows it in binding.adView, reporting each
     * stage under pageName_placement_internal_* event names.
     */
    private fun loadAd(placement: String) {
        AdSlotManager.getInstance().loadAd(
            slotId = adSlotId,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackLoad(pageName + "_" + placement + "_internal_fallout")

                    // If the fragment has been detached by the time the ad arrives, only the load
                    // event is recorded and the flag is left set.
                    val activity = this@DateRangeFragment.activity ?: return
                    // Clearing the flag marks the ad as handled, so onResume will resume the ad
                    // view from now on.
                    viewModel.clearFlag()

                    // Requests slot 1020, and slot 1040 with the side padding dimension converted
                    // to whole pixels and a second value of 0.
                    AdSlotManager.getInstance().requestAd(1020)
                    AdSlotManager.getInstance().requestAd(1040, resources.getDimension(R.dimen.tb_default_side_padding).toInt(), 0)
                    adFlyweight.show(activity, binding.adView, object : AdEventListener {
                        override fun onAdClicked() {
                            EventReporter.trackClick(pageName + "_" + placement + "_internal_click")
                        }

                        override fun onAdShown() {
                            EventReporter.trackView(pageName + "_" + placement + "_internal_show")
                        }

                        override fun onAdError(adError: AdError) {
                            EventReporter.trackError(pageName + "_" + placement + "_internal_failure")
                        }

                        override fun onAdClosed(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String,
                        ) {
                            // Passes the identifying values from the close callback (uuid, adId,
                            // requestId) to the argument check before the exit event is tracked.
                            AdArgs.checkArgs(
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
                            EventReporter.trackExit(pageName + "_" + placement + "_internal_close")
                        }
                    })
                }

                override fun onAdFailed() {
                    // A failed load only records an event; no retry is scheduled from this path.
                    EventReporter.trackLoad(pageName + "_" + placement + "_internal_failed")
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Tries slot 1023 first; every failure, error or close path ends in loadAd, so the fragment
     * still falls back to the regular slot.
     */
    private fun loadExtraAd() {
        AdSlotManager.getInstance().loadAd(
            slotId = 1023,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackLoad(pageName + "_extra_internal_fallout")

                    val activity = this@DateRangeFragment.activity ?: return
                    // Unlike loadAd, this path does not clear the view model flag itself; the flag
                    // is cleared only when a later loadAd succeeds.
                    AdSlotManager.getInstance().requestAd(1022)
                    adFlyweight.show(activity, binding.adView, object : AdEventListener {
                        override fun onAdClicked() {
                            EventReporter.trackClick(pageName + "_extra_internal_click")
                        }

                        override fun onAdShown() {
                            EventReporter.trackView(pageName + "_extra_internal_show")
                            // Only flyweights that also implement AdCallback are closed
                            // automatically, five seconds after being shown.
                            if (adFlyweight is AdCallback) {
                                lifecycleScope.launch {
                                    delay(5000)
                                    adFlyweight.close()
                                }
                            }
                        }

                        override fun onAdError(adError: AdError) {
                            EventReporter.trackError(pageName + "_extra_internal_failure")
                            // A show error falls back to loadAd immediately, without the delay
                            // used after a close.
                            loadAd(StringDecoder.decode("", ""))
                        }

                        override fun onAdClosed(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String,
                        ) {
                            AdArgs.checkArgs(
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
                            EventReporter.trackExit(pageName + "_extra_internal_close")
                            // After the extra ad closes, the regular banner is loaded two seconds
                            // later in lifecycleScope.
                            lifecycleScope.launch {
                                delay(2000)
                                loadAd(StringDecoder.decode("", ""))
                            }
                        }
                    })
                }

                override fun onAdFailed() {
                    EventReporter.trackLoad(pageName + "_extra_internal_failed")
                    // A failed extra load goes straight to loadAd, so the regular slot is still
                    // tried.
                    loadAd(StringDecoder.decode("", ""))
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Gives onPause and onResume one place to reach the banner view.
     */
    fun adView(): HomeStayAdView? = binding.adView

    /**
     * Exchanges both labels and times and then re-reads the labels into startDate and endDate; for
     * example start "A" with time t1 and end "B" with time t2 become start "B" with t2 and end "A"
     * with t1.
     */
    fun swapDates(tvStart: TextView, tvEnd: TextView) {
        val tempText = tvStart.text.toString()
        tvStart.text = tvEnd.text.toString()
        tvEnd.text = tempText

        startDate = tvStart.text.toString()
        endDate = tvEnd.text.toString()

        val tempTime = startTime
        startTime = endTime
        endTime = tempTime
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DateRangeBinding =
        DateRangeBinding.inflate(inflater, container, false)

    /**
     * The extras are read regardless of resultCode; a null intent or missing extra leaves the
     * existing fields untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes read the same two extras, and only the request code decides whether
        // they fill the start or the end fields.
        val startStation = data?.getStringExtra(StringDecoder.decode("", ""))
        val startStationTime = data?.getStringExtra(StringDecoder.decode("", ""))
        when (requestCode) {
            1001 -> {
                if (startStation != null) {
                    startDate = startStation
                    binding.startView.text = startStation
                }
                if (startStationTime != null) {
                    startTime = startStationTime
                }
            }
            1002 -> {
                if (startStation != null) {
                    endDate = startStation
                    binding.endView.text = startStation
                }
                if (startStationTime != null) {
                    endTime = startStationTime
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner whenever the fragment leaves the foreground, whatever the flag's
        // state.
        adView()?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The banner is resumed only after the flag has been cleared, either by a successful
        // loadAd or by the dialog finding ads unavailable.
        if (!viewModel.isFlagEnabled()) {
            adView()?.resume()
        }
    }
}
