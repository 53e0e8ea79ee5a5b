/*
 * Calls the travel view models directly: seat codes parsed by position, the lowest seat price,
 * saving tickets and flights, flight replies and the train calendar's length. Each test sets
 * AppContext.context first, since the models are built on the test Application.
 */
package app.flight.viewmodel

import android.app.Application
import app.train.parseFlightInfos
import app.util.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TravelViewModelsTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContext.context = app
    }

    @Test
    fun seatCodesAreReadByPosition() {
        // As the asserts read "O012340015": type "O", then "01234" as 123.4, then "0015" as "15".
        // The second code has price 89.9 and 21 seats left.
        val seats = TrainViewModel(app).parseSeatInfos(arrayListOf("O012340015", "M008990021"))
        assertEquals("O", seats[0].seatType)
        assertEquals(123.4, seats[0].seatPrice, 0.001)
        assertEquals("15", seats[0].seatCount)
        // more than 20 left is shown under the code's word for "plenty", not as a number
        assertTrue(seats[1].seatCount != "21")
        // The lower of 123.4 and 89.9. The !! fails if no minimum comes back.
        assertEquals(89.9, TrainViewModel(app).minSeatPrice(seats)!!, 0.001)
    }

    @Test
    fun followedTicketIsKeptOnce() {
        val vm = TicketViewModel(app)
        // The same ticket saved twice.
        vm.saveTicket("G1", "Beijing", "08:00", "Shanghai", "12:30", 553.0, "2026-12-20", "O")
        vm.saveTicket("G1", "Beijing", "08:00", "Shanghai", "12:30", 553.0, "2026-12-20", "O")
        // Both the stored list and the tickets LiveData hold it once.
        assertEquals(1, vm.loadTickets().size)
        assertEquals(1, vm.tickets.value!!.size)
    }

    @Test
    fun collectedFlightsAreAppended() {
        val vm = FlightViewModel(app)
        // Two flights differing in type, carrier, times and number; both are kept.
        vm.saveFlight("A320", "CA", "Air", "PEK", "2026-12-20", "Capital", "10:00", "SHA", "2026-12-20", "Hongqiao", "08:00", "2h", "CA1501", 900, 650, 0)
        vm.saveFlight("A321", "MU", "Air", "PEK", "2026-12-20", "Capital", "11:00", "SHA", "2026-12-20", "Hongqiao", "09:00", "2h", "MU5101", 900, 650, 0)
        assertEquals(2, vm.getFlights()!!.size)
    }

    @Test
    fun flightRepliesParseIntoFlights() {
        // One empty object gives one flight, not marked as collected.
        val flights = parseFlightInfos("[{}]")
        assertEquals(1, flights.size)
        assertEquals(false, flights[0].isCollect)
    }

    // a screen made again asks its (kept) view model for the days once more
    @Test
    fun calendarAskedAgainStillHoldsFifteenDays() {
        val vm = TrainViewModel(app)
        // The first result is thrown away; the second call must still give 15 days, not more.
        vm.buildCalendarDays()
        assertEquals(15, vm.buildCalendarDays().size)
    }
}
