/*
 * Fills one seat row per SeatInfo with price, seat type and count, and picks the count's colour
 * and wording by comparing it with StringTable values. createBinding inflates rows and bind fills
 * them; tapping a row passes its SeatInfo to the listener from BaseBindingAdapter.
 */
package app.steps.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.train.SeatInfo
import app.util2.StringTable
import app.databinding.SeatPriceBinding

class SeatPriceAdapter(context: Context)
    : BaseBindingAdapter<SeatInfo, SeatPriceBinding>(context) {

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): SeatPriceBinding {
        return SeatPriceBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: SeatPriceBinding, data: SeatInfo) {
        viewBinding.run {
            priceText.text = "" + data.seatPrice
            typeText.text = data.seatType
            // Two decoded values select two colours; any other count, null included, gets the
            // third colour.
            if (data.seatCount == StringTable.decode("", "")) {
                countText.setTextColor(Color.parseColor(StringTable.decode("", "")))
            } else if (data.seatCount == StringTable.decode("", "")) {
                countText.setTextColor(Color.parseColor(StringTable.decode("", "")))
            } else {
                countText.setTextColor(Color.parseColor(StringTable.decode("", "")))
            }
            // A count equal to the decoded value is swapped for a decoded label; a null count
            // shows as empty text.
            countText.text = if (data.seatCount == StringTable.decode("", "")) StringTable.decode("", "") else data.seatCount ?: ""
        }

        // Set on every bind, so a recycled row reports the item it now shows rather than an
        // earlier one.
        viewBinding.container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@SeatPriceAdapter.listener?.onValue(data)
            }
        })
    }
}
