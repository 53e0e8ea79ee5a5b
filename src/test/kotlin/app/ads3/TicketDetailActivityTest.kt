package app.ads3

import android.content.Intent
import android.widget.FrameLayout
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
import testing.waitFor
import java.net.InetAddress
import java.net.InetSocketAddress

// A train tapped in the day's list opens its detail page.
@RunWith(RobolectricTestRunner::class)
class TicketDetailActivityTest {
    private lateinit var server: HttpServer

    private val trains = """{"httpStatus":200,"data":{"message":[
        {"startTime":"07:00","endTime":"12:30","number":"G1","startStation":"A","endStation":"B","diachronic":"05:30","price":"550","tables":[]}]}}"""

    @Before
    fun setUp() {
        AppContext.context = RuntimeEnvironment.getApplication()
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val body = if (ex.requestMethod == "GET") trains.toByteArray() else ByteArray(0)
            ex.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) ex.responseBody.write(body)
            ex.close()
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.stop(0)
    }

    @Test
    fun aTrainTappedOpensItsDetail() {
        val activity = Robolectric.buildActivity(TravelSelectActivity::class.java, Intent()).create().get()
        val adapter = activity.getTrainAdapter()
        waitFor { adapter.items.isNotEmpty() }
        val row = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(row, 0)

        row.itemView.performClick()

        assertEquals(TicketDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
