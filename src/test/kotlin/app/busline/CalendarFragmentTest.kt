/*
 * Checks that a ticket saved through TicketViewModel shows as the only row of CalendarFragment's
 * list, and that tapping the row's tapArea removes it from storage. The fragment is added to a
 * plain AppCompatActivity given the app theme. Its RecyclerView is then measured and laid out by
 * hand, so that rows exist to be found.
 */
package app.busline

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.flight.viewmodel.TicketViewModel
import app.util.AppContext
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {
    @Before
    fun setUp() {
        AppContext.context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun followedTicketIsListedAndATapUnfollowsIt() {
        TicketViewModel(RuntimeEnvironment.getApplication())
            .saveTicket("G1", "Beijing", "08:00", "Shanghai", "12:30", 553.0, "2026-12-20", "O")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Theme set before the fragment is added, so its views inflate with AppTheme.
        activity.setTheme(R.style.AppTheme)
        val fragment = CalendarFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.binding.recyclerView
        // Robolectric gives views no size by itself; exact 1080×1920 specs let the RecyclerView
        // lay out and create its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again after idling, so rows for data delivered while the looper ran are placed
        // and can be found by position.
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        // With one ticket listed, the empty view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, fragment.binding.emptyView.visibility)
        val row: RecyclerView.ViewHolder = list.findViewHolderForAdapterPosition(0)!!
        row.itemView.findViewById<View>(R.id.tapArea)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // loadTickets reads storage again, so a size of 0 shows that the tap removed the saved
        // ticket.
        assertEquals(0, fragment.viewModel.loadTickets().size)
    }
}
