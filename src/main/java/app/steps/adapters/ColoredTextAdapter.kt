/*
 * Shows each station-date item, which may be null, as one row holding its city name in a color
 * parsed from a decoded string, and passes the tapped item to the base adapter's listener. The
 * base class calls createBinding to inflate each row and bind to fill it.
 */
package app.steps.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import databinding.ColoredTextBinding
import app.util2.StringCipher
import app.train.TrainStationDateBean

class ColoredTextAdapter(context: Context) :
    BaseBindingAdapter<TrainStationDateBean?, ColoredTextBinding>(context) {

    override fun bind(viewBinding: ColoredTextBinding, data: TrainStationDateBean?) {
        // A null item leaves the row blank, because the safe call passes null as the text.
        viewBinding.text.text = data?.cityName
        viewBinding.text.setTextColor(
            Color.parseColor(
                StringCipher.decode("", "")
            )
        )

        // The second listener replaces the first one.
        viewBinding.root.setOnClickListener { listener?.onValue(data) }
        viewBinding.root.setOnClickListener { listener?.onValue(data) }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ColoredTextBinding = ColoredTextBinding.inflate(LayoutInflater.from(context), parent, false)
}
