/*
 * Draws HistoryItem rows as a vertical timeline: bind fills each row's texts from the item, then
 * styles the dot and text color by the item's place in items, and setPointColors applies the
 * chosen style.
 */
package app.steps.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.train.HistoryItem
import app.util.setInvisible
import app.util2.StringTable
import com.b.w.mobile.ui.ui_train.R
import app.databinding.StepItemBinding

class StepAdapter(context: Context) : BaseBindingAdapter<HistoryItem, StepItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): StepItemBinding {
        return StepItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: StepItemBinding, data: HistoryItem) {
        // The position is looked up in items rather than passed in; an item not found there gives
        // -1 and takes the middle style.
        val position = items.indexOf(data)
        viewBinding.timeView.text = data.time
        viewBinding.stationView.text = data.station ?: StringTable.decode("", "")
        viewBinding.platformView.text = data.platform ?: StringTable.decode("", "")
        viewBinding.trackView.text = data.track ?: StringTable.decode("", "")

        // The 0 branch is tested first, so in a one-item list that row gets the first-row style
        // and keeps its bottom line.
        when (position) {
            /**首行数据*/
            0 -> {
                setPointColors(viewBinding, R.drawable.bg_point_edge, context.resources.getColor(R.color.point_edge_text))
                viewBinding.topLine.setInvisible()
            }
            /**末行数据*/
            items.size - 1 -> {
                setPointColors(viewBinding, R.drawable.bg_point_edge, context.resources.getColor(R.color.point_edge_text))
                viewBinding.bottomLine.setInvisible()
            }
            /**中间数据*/
            else -> {
                setPointColors(viewBinding, R.drawable.bg_point_middle, Color.parseColor(StringTable.decode("", "")))
            }

        }
    }

    /**
     * Sets the dot background and gives all four text views one color.
     */
    fun setPointColors(viewBinding: StepItemBinding, pointDrawableRes: Int, textColor: Int) {
        viewBinding.point.setBackgroundResource(pointDrawableRes)
        viewBinding.timeView.setTextColor(textColor)
        viewBinding.stationView.setTextColor(textColor)
        viewBinding.platformView.setTextColor(textColor)
        viewBinding.trackView.setTextColor(textColor)
    }

}
