/*
 * Lays out a four-column RecyclerView of eight fixed-size items at an exact width and checks the
 * horizontal offsets BitmapGridSpacingDecoration gives each laid-out child. The decoration is
 * handed the context, the column count and a WheelContract that returns the same drawable for
 * every index.
 */
package app.ui.grid

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.mobile.ui.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The wheel's prize grid: the room the screen leaves beside four cells is shared out as even gaps between the
// columns, none outside the first and the last (here 1233 px - 36 padding - 4 x 288 cells = 45, three gaps of 15).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BitmapGridSpacingDecorationTest {

    @Test
    fun theColumnsShareEvenGapsAndTheOuterEdgesGetNone() {
        val app = RuntimeEnvironment.getApplication()
        val grid = RecyclerView(app)
        // Four spans match the decoration's column count, so the eight items fill two rows.
        grid.layoutManager = GridLayoutManager(app, 4)
        grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 8
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        val decoration = BitmapGridSpacingDecoration(app, 4, object : WheelContract {
            override fun getBitmapResId(index: Int) = R.drawable.wheel_link_off
        })
        // 1233 px is the w411dp qualifier at xxhdpi's factor of 3; the 2000 px height only has to
        // fit both rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1233, 2000)

        // getItemOffsets is called directly for each child, and a fresh State is enough for it
        // here.
        val offsets = (0 until grid.childCount).map { i ->
            Rect().also { decoration.getItemOffsets(it, grid.getChildAt(i), grid, RecyclerView.State()) }
        }
        assertEquals(8, offsets.size)
        // Both rows repeat the same pattern: the first column has no left offset, the last none on
        // its right, and each cell's left plus right comes to 11.
        assertEquals(listOf(0, 3, 7, 11, 0, 3, 7, 11), offsets.map { it.left })
        assertEquals(listOf(11, 7, 3, 0, 11, 7, 3, 0), offsets.map { it.right })
    }
}
