/*
 * Fills one display-only row per SeatInfo with the seat type, a colon and the seat count. It uses
 * the same StringTable comparisons as SeatPriceAdapter for the count's colour and text, but unlike
 * that adapter it sets no click listener.
 */
package app.steps.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.train.SeatInfo
import app.util2.StringTable
import app.databinding.SeatTypeBinding

class SeatTypeAdapter(context: Context)
    : BaseBindingAdapter<SeatInfo, SeatTypeBinding>(context) {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): SeatTypeBinding {
        return SeatTypeBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: SeatTypeBinding, data: SeatInfo) {
        viewBinding.run {
            typeText.text = "${data.seatType}: "
            // Matching either decoded value picks that value's colour; other counts, null
            // included, get the third colour.
            if (data.seatCount == StringTable.decode("", "")) {
                countText.setTextColor(Color.parseColor(StringTable.decode("", "")))
            } else if (data.seatCount == StringTable.decode("", "")) {
                countText.setTextColor(Color.parseColor(StringTable.decode("", "")))
            } else {
                countText.setTextColor(Color.parseColor(StringTable.decode("", "")))
            }
            // A null count shows as empty text.
            countText.text = if (data.seatCount == StringTable.decode("", "")) StringTable.decode("", "") else data.seatCount ?: ""
        }
    }
}
