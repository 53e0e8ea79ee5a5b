/*
 * Shows nullable ProvinceData items as ActivitySignInBinding rows, setting the province name as
 * the title and passing the tapped item back to any listener that is set.
 */
package app.busline

import app.base.BaseBindingAdapter
import app.databinding.ActivitySignInBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

class TitledItemAdapter(context: Context) :
    BaseBindingAdapter<ProvinceData?, ActivitySignInBinding>(context) {

    override fun bind(
        viewBinding: ActivitySignInBinding,
        data: ProvinceData?
    ) {

        // For a null ProvinceData the safe call yields null, so the title gets null text instead
        // of throwing.
        viewBinding.titleText.text = data?.provinceName

        viewBinding.itemContainer.setOnClickListener {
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
