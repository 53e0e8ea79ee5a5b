package app.ui.reward

import android.os.Looper
import app.dialog2.ActionListener
import org.junit.Assert.assertEquals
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
        viewModel.startLuckyDraw(100, onEnd)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(1, viewModel.highlightIndex.value)

        // the empty cell is picked at random: enough draws to meet each
        repeat(20) {
            viewModel.startLuckyDraw(0, onEnd)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val cell = viewModel.highlightIndex.value
            assertEquals(0, viewModel.cashItems.value[cell].cashNum)
            assertEquals(true, viewModel.cashItems.value[cell].enable)
        }
        assertEquals(21, ended)
    }
}
