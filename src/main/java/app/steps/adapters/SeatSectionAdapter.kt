/*
 * Renders one date cell per TicketDateBean, showing its week text and a shortened date. It
 * highlights the cell whose date equals selectedCode, and a tap hands the bean to the listener
 * from BaseBindingAdapter.
 */
package app.steps.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.train.TicketDateBean
import app.util2.StringTable
import com.app.mobile.ui.core.R
import app.databinding.SeatSectionBinding

class SeatSectionAdapter(context: Context)
    : BaseBindingAdapter<TicketDateBean, SeatSectionBinding>(context) {

    /**
     * Date string of the highlighted cell, matched exactly against data.date; assigning it redraws
     * nothing by itself.
     */
    var selectedCode: String = ""

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): SeatSectionBinding {
        return SeatSectionBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: SeatSectionBinding, data: TicketDateBean) {
        viewBinding.run {
            weekText.text = data.week
            // Drops the first five characters, so a ten-character date keeps its last five; a date
            // shorter than five characters throws.
            dateText.text = data.date.substring(5)

            if (selectedCode == data.date) {
                container.background = context.resources.getDrawable(R.drawable.bg_date_selected)
                weekText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                dateText.setTextColor(Color.parseColor(StringTable.decode("", "")))
            } else {
                weekText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                dateText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                // Clearing the background is needed because a recycled cell may still carry the
                // selected drawable.
                container.background = null
            }
        }

        viewBinding.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@SeatSectionAdapter.listener?.onValue(data)
            }
        })
    }
}
