/*
 * Spreads grid columns evenly across the screen width and draws a resource bitmap after each
 * visible item except the last. getItemOffsets splits each column gap so that every column gives
 * up the same total width. onDraw asks WheelContract for a bitmap for each child index and draws
 * it at the top grid padding.
 */
package app.ui.grid

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.screen.ScreenUtils
import com.app.mobile.ui.core.R

internal class BitmapGridSpacingDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val bitmapResourceGetter: WheelContract
) : RecyclerView.ItemDecoration() {

    // Horizontal gap between two neighbouring columns
    private val spacing =
        (ScreenUtils.getScreenWidth(context) -
                context.resources.getDimension(R.dimen.grid_padding)
            - context.resources.getDimension(R.dimen.grid_item_width) * spanCount) / (spanCount - 1)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // With spanCount 3 and spacing 30, columns get left/right of 0/20, 10/10 and 20/0, so
        // neighbouring insets always add up to 30.
        outRect.left = (column * spacing / spanCount).toInt()
        outRect.right = (spacing - (column + 1) * spacing / spanCount).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val paint = Paint()
        if (childCount > 0) {
            // The loop stops one short, so no bitmap is drawn after the last visible child.
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)
                // Places the bitmap half a gap past the child's right edge, shifted 22 pixels to
                // the left.
                val startX = child.right - 22 +  spacing / 2f
                val startY = context.resources.getDimension(R.dimen.grid_padding)
                val bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    bitmapResourceGetter.getBitmapResId(i)
                )
                c.drawBitmap(bitmap, startX, startY, paint)
            }
        }
    }
}
