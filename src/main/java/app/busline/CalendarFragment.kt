/*
 * Shows a one-month calendar above a ticket list backed by TicketViewModel, and marks dates that
 * the view model reports. initViews attaches the adapter, sets up the calendar, and starts
 * observing tickets, so each later change refreshes the list and the empty view. onResume reloads
 * tickets, rechecks the empty view and marks dates again.
 */
package app.busline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BaseBindingFragment
import app.flight.viewmodel.TicketViewModel
import app.train.Ticket
import app.ui.binding2.CalendarFragmentBinding
import app.util.AdRuntime
import app.util2.StringTable
import com.othershe.calendarview.utils.CalendarUtil
import com.othershe.calendarview.weiget.CalendarView
import java.util.Calendar

class CalendarFragment : BaseBindingFragment<CalendarFragmentBinding>() {
    override val pageName: String get() {

        return StringTable.decode("", "")
    }

    val viewModel by viewModels<TicketViewModel>()
    /**
     * Fixes the calendar's single visible month; highlightMarkedDates compares against it too.
     */
    var calendar: Calendar = Calendar.getInstance()
    private val currentDate: IntArray = CalendarUtil.getCurrentDate()
    private val adapter by lazy { TicketAdapter(requireActivity()) }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        adapter.setListener(object : TicketAdapter.OnTicketClickListener {
            override fun onTicketClick(ticket: Ticket) {
                // Removes by train number plus departure time; the list refreshes through the
                // observer in observeTickets.
                viewModel.removeTicket(ticket.trainNo, ticket.departureTime)
            }
        })
        setupCalendarView()
        observeTickets()
    }

    fun setupCalendarView() {
        // Calendar.MONTH is zero-based, so a MONTH of 1 becomes "2".
        val initialDate = "${calendar.get(Calendar.YEAR)}.${calendar.get(Calendar.MONTH) + 1}"
        binding.calendarView.setStartEndDate(initialDate, initialDate).setInitDate("${currentDate[0]}.${currentDate[1]}")
            .init()
        // Joins indices 0 and 1 with no separator, unlike the dot form passed to setInitDate.
        binding.dateText.text = "${currentDate[0]}${currentDate[1]}"

        binding.calendarView.setOnPagerChangeListener { date ->
            binding.dateText.text = "${date[0]}${date[1]}"
        }
    }

    fun observeTickets() {
        viewModel.tickets.observe(viewLifecycleOwner) { data ->
            adapter.setData(data, true)
            updateEmptyState()
        }
    }

    override fun onResume() {
        super.onResume()
        updateEmptyState()
        // Fills the list directly so it shows before the LiveData observer fires.
        viewModel.loadTickets()?.let { adapter.setData(it, true) }
        highlightMarkedDates()
    }

    fun updateEmptyState() {
        // Asks the view model again rather than reading the adapter's data.
        if (viewModel.loadTickets().isEmpty()) {
            AdRuntime.setVisible(binding.emptyView)
        } else {
            AdRuntime.setInvisible(binding.emptyView)
        }
    }

    fun highlightMarkedDates() {
        var markedDates = viewModel.chargeDates()
        try {
            for (it in markedDates) {
                val date = it.split(StringTable.decode("", ""))
                // Index 1 is the month and index 2 the day, so only entries in the displayed month
                // are marked.
                if (date[1].toInt() == calendar.get(Calendar.MONTH) + 1) {
                    val calendarView = binding.calendarView
                    calendarView.setChooseDate(date[2].toInt(), true, 0)
                    // calls a non-public CalendarView method through reflection
                    val chooseDateMethod = CalendarView::class.java.getDeclaredMethod(StringTable.decode("", ""), Int::class.java)
                    chooseDateMethod.isAccessible = true
                    chooseDateMethod.invoke(calendarView, 0)
                }
            }
        } catch (e: Exception) {
            // Any parse or reflection failure stops marking the remaining dates.
            e.printStackTrace()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): CalendarFragmentBinding {
        return CalendarFragmentBinding.inflate(inflater, container, false)
    }
}
