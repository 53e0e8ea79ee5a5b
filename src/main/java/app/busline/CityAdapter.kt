/*
 * Shows nullable CityData items as ActivitySignInBinding rows: createBinding inflates each row,
 * and bind fills in the city name and wires a click that passes the item back.
 */
package app.busline

import app.base.BaseBindingAdapter
import app.databinding.ActivitySignInBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

class CityAdapter(context: Context) :
    BaseBindingAdapter<CityData?, ActivitySignInBinding>(context) {

    override fun bind(
        viewBinding: ActivitySignInBinding,
        data: CityData?
    ) {

        viewBinding.titleText.text = data?.cityName

        viewBinding.itemContainer.setOnClickListener {
            // The safe call skips the callback when no listener is set, and the captured item is
            // passed on even when it is null.
            listener?.onValue(data)
        }
    }


    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ActivitySignInBinding {
        return ActivitySignInBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

}
