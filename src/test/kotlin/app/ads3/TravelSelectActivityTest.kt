/*
 * Runs TravelSelectActivity against a local JDK HttpServer whose address reaches the app through
 * the ServerAddress system property. Each GET gets the three-train JSON below, and any other
 * method gets an empty 200. setUp has to start the server and set the property before the activity
 * is created; tearDown clears the property and stops the server. The test waits for the train list
 * to fill, then checks the day strip and both sort checkboxes, and checks that a tapped row opens
 * the detail page.
 */
package app.ads3

import android.content.Intent
import android.widget.FrameLayout
import app.steps.adapters.TrainAdapter
import app.util.AppContext
import com.sun.net.httpserver.HttpServer
import http.ServerAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class TravelSelectActivityTest {
    private lateinit var server: HttpServer

    // The train search's reply: the day's trains under data.message, as TrainJsonParser2 reads it.
    private val trains = """{"httpStatus":200,"data":{"message":[
        {"startTime":"09:00","endTime":"13:00","number":"G3","startStation":"A","endStation":"B","diachronic":"04:00","price":"300","tables":[]},
        {"startTime":"07:00","endTime":"12:30","number":"G1","startStation":"A","endStation":"B","diachronic":"05:30","price":"550","tables":[]},
        {"startTime":"08:00","endTime":"10:30","number":"G2","startStation":"A","endStation":"B","diachronic":"02:30","price":"420","tables":[]}]}}"""

    @Before
    fun setUp() {
        AppContext.context = RuntimeEnvironment.getApplication()
        // Port 0 lets the system choose a free port, read back below for the URL; a backlog of 0
        // leaves the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val body = if (ex.requestMethod == "GET") trains.toByteArray() else ByteArray(0)
            // For HttpExchange a length of -1 means no body follows, so an empty reply sends -1
            // and the train reply sends its byte count.
            ex.sendResponseHeaders(200, body.size.toLong().coerceAtLeast(1).let { if (body.isEmpty()) -1 else it })
            if (body.isNotEmpty()) ex.responseBody.write(body)
            ex.close()
        }
        server.start()
        // Set only after start, since the chosen port is known only once the server is bound.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        // Cleared so that this server's address does not reach later tests.
        System.clearProperty(ServerAddress.PROPERTY)
        server.stop(0)
    }

    @Test
    fun trainSearchListsTheDayAndSorts() {
        // Only create() runs and the reply comes in off the main thread, so the test polls until
        // all three trains are in the adapter.
        val activity = Robolectric.buildActivity(TravelSelectActivity::class.java, Intent()).create().get()
        val adapter = activity.binding.rvTickets.adapter as TrainAdapter
        waitFor { adapter.items.size == 3 }
        assertEquals(15, activity.getDayAdapter().items.size)
        // Unsorted rows keep the reply's order: G3, G1, G2.
        assertEquals(listOf("G3", "G1", "G2"), adapter.items.map { it.number })
        activity.binding.cbDepartureTime.isChecked = true
        // Departure-time sort: 07:00 G1, 08:00 G2, 09:00 G3.
        assertEquals(listOf("G1", "G2", "G3"), adapter.items.map { it.number })
        activity.binding.cbPrice.isChecked = true
        // The price sort orders 300, 420, 550, giving G3, G2, G1; checking it also unchecks the
        // departure-time box, so only one sort is on at a time.
        assertEquals(listOf("G3", "G2", "G1"), adapter.items.map { it.number })
        assertEquals(false, activity.binding.cbDepartureTime.isChecked)

        // a train tapped opens its detail page
        val row = adapter.createViewHolder(FrameLayout(activity), 0)
        // Binding row 0 (G3 under the price sort) is what attaches the click listener tapped next.
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        assertEquals(TicketDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
