/*
 * Runs LuckyDrawViewModel's draw on Robolectric's paused main looper, advancing five seconds per
 * draw, and checks where the highlight stops and that the end callback fires once per draw. A
 * second test binds ValueSelectAdapter over the view model's starting cash items to check that
 * only the selected position shows the selected icon.
 */
package app.ui.reward

import android.os.Looper
import android.widget.FrameLayout
import com.app.mobile.ui.core.R
import app.dialog2.ActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LuckyDrawViewModelTest {

    @Test
    fun theDrawStopsOnTheCellOfItsAmountAndNothingOnAnEmptyOuterCell() {
        val viewModel = LuckyDrawViewModel(RuntimeEnvironment.getApplication())
        var ended = 0
        val onEnd = object : ActionListener {
            override fun onAction() { ended++ }
        }
        // An amount of 100 is expected to stop on cell 1.
        viewModel.startLuckyDraw(100, onEnd)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, viewModel.highlightIndex.value)

        // the empty cell is picked at random: enough draws to meet each
        repeat(20) {
            // With amount 0 the stop cell must hold cashNum 0 and be enabled.
            viewModel.startLuckyDraw(0, onEnd)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val cell = viewModel.highlightIndex.value
            assertEquals(0, viewModel.cashItems.value[cell].cashNum)
            assertEquals(true, viewModel.cashItems.value[cell].enable)
        }
        // One draw before the loop and twenty inside make 21, so each draw ended exactly once.
        assertEquals(21, ended)
    }

    // the two empty outer cells are equal: only the drawn one is marked
    @Test
    fun onlyTheDrawnOfTwoEqualCellsIsMarked() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = ValueSelectAdapter(app)
        adapter.setItems(LuckyDrawViewModel(app).cashItems.value)
        // Position 8 is selected, and position 2 is the other empty cell bound for comparison.
        adapter.selectedIndex = 8
        fun marked(position: Int): Boolean {
            // A fresh holder per call, so the icon seen comes from this one bind only.
            val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
            adapter.onBindViewHolder(holder, position)
            // The drawable's shadow records the resource it was created from, which tells the
            // selected icon apart.
            return shadowOf(holder.binding.selectIcon.drawable).createdFromResId == R.drawable.ic_value_selected
        }
        assertTrue(marked(8))
        assertFalse(marked(2))
    }
}
