/*
 * Tests the flip board's adapter and FlopFragment through their public members. These are the
 * cards' bound views and item states, the AppConfigParser flip count kept in PreferenceStore, and
 * the fragment's advanceFlop walk. The tests share the app-wide PreferenceStore, so several clear
 * their flop keys before running.
 */
package app.flop.fragment

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.prefs.PreferenceStore
import app.util.AppContext
import com.app.mobile.ui.flop.FlopAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The flip game: a tapped card turns over and reports its index (the fragment then takes one of the day's flips for
// the reward video task); the day's flips run out and come back the next day. (The reward video task stops at a
// hidden colour in the reward dialog, so the fragment's own answer is not run here.)
@RunWith(RobolectricTestRunner::class)
class FlopFragmentTest {

    /**
     * Every test here builds views or preferences on the app context.
     */
    @Before
    fun setUp() {
        AppContext.context = RuntimeEnvironment.getApplication()
    }

    @Test
    fun aTappedCardTurnsOverAndReportsItsIndex() {
        val flipped = mutableListOf<Int>()
        // The listener only records which indexes were reported.
        val adapter = FlopAdapter(RuntimeEnvironment.getApplication(), object : FlopListener {
            override fun onFlopClick(index: Int) { flipped += index }
        })
        // Nine closed, idle cards, as on a fresh board.
        adapter.setItems(List(9) { FlopItem(false, FlopState.STILLNESS) })
        // Only the first two cards get a holder and a binding; each is created over its own
        // FrameLayout parent.
        val cards = (0 until 2).map { i ->
            adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0).also { adapter.onBindViewHolder(it, i) }.binding
        }

        cards[1].imageView.performClick()
        // Three seconds lets the flip animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // Only card 1 is reported. It is marked flopped and its image turned off so it cannot be
        // flipped again, and card 0 stays closed.
        assertEquals(listOf(1), flipped)
        assertTrue(adapter.items[1].flopped)
        assertFalse(cards[1].imageView.isEnabled)
        assertFalse(adapter.items[0].flopped)
    }

    @Test
    fun theDaysFlipsRunOutAndComeBackTheNextDay() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = AppConfigParser(app)
        // One prepare more than the day allows; the count stops at 0 instead of going below it.
        repeat(AppConfigParser.DAILY_FLIPS + 1) { viewModel.prepare() }
        assertEquals(0, viewModel.count.value)
        // A new parser also reads 0, so the count is stored, not kept per instance.
        assertEquals(0, AppConfigParser(app).count.value)

        // A last day of 0 is an earlier day, so a new parser starts with the full DAILY_FLIPS.
        PreferenceStore.getInstance().putLong("flop_day", 0L)
        assertEquals(AppConfigParser.DAILY_FLIPS, AppConfigParser(app).count.value)
    }

    /**
     * Adds the fragment with commitNow and idles, so its view and binding exist before a test
     * touches them.
     */
    private fun hostFlop(): FlopFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return FlopFragment().also {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun withNoFlipsLeftATappedCardTakesNoneAndOpensNoReward() {
        // Clears the day so the prepares below start from a full day and use up every flip.
        PreferenceStore.getInstance().remove("flop_day")
        repeat(AppConfigParser.DAILY_FLIPS) { AppConfigParser(RuntimeEnvironment.getApplication()).prepare() }
        val fragment = hostFlop()

        fragment.onFlopClick(0)
        shadowOf(Looper.getMainLooper()).idle()

        // No child fragment was added, so no reward dialog opened, and the badge still shows 0.
        assertTrue(fragment.childFragmentManager.fragments.isEmpty())
        assertEquals("0", fragment.binding.badge.text.toString())
    }

    @Test
    fun theSwitchFlipsTheNextCardRoundToTheFirstAndDealsAFreshBoardOnceAllAreOpen() {
        // Clears the stored switch state so the switch starts off.
        PreferenceStore.getInstance().remove("flop_checked")
        val fragment = hostFlop()
        val adapter = fragment.binding.recyclerView.adapter as FlopAdapter

        // With the switch off, advancing from card 3 flips nothing.
        fragment.advanceFlop(3)
        assertTrue(adapter.items.none { it.state == FlopState.FLOP })

        fragment.binding.checkBox.isChecked = true
        // With it on, card 3 hands on to card 4.
        fragment.advanceFlop(3)
        assertEquals(FlopState.FLOP, adapter.items[4].state)
        // From 8, the last of nine, it wraps to card 0.
        fragment.advanceFlop(8)
        assertEquals(FlopState.FLOP, adapter.items[0].state)

        // Once every card is open, advancing deals a new board of nine closed cards.
        adapter.items.forEach { it.flopped = true }
        fragment.advanceFlop(0)
        assertEquals(9, adapter.items.size)
        assertTrue(adapter.items.none { it.flopped })
        // Left off, as the test found it.
        fragment.binding.checkBox.isChecked = false
    }

    @Test
    fun anIdleCardHandsOnToTheNextClosedCardRoundToTheFirst() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = FlopAdapter(app, object : FlopListener {
            override fun onFlopClick(index: Int) {}
        })
        // Card 1 is already flopped, so the handover must skip it.
        adapter.setItems(listOf(FlopItem(false, FlopState.STILLNESS), FlopItem(true, FlopState.STILLNESS), FlopItem(false, FlopState.STILLNESS)))
        (0 until 3).forEach { adapter.onBindViewHolder(adapter.onCreateViewHolder(FrameLayout(app), 0), it) }

        // Card 0's idle animation ending puts the next closed card, 2, on standby. Card 0 itself
        // stays still.
        adapter.items[0].idleAnimator!!.apply { start(); end() }
        assertEquals(listOf(FlopState.STILLNESS, FlopState.STILLNESS, FlopState.STANDBY), adapter.items.map { it.state })
        // Card 2's ending wraps past the end back to card 0.
        adapter.items[2].idleAnimator!!.apply { start(); end() }
        assertEquals(FlopState.STANDBY, adapter.items[0].state)
    }
}
