/*
 * Shows HomeFuncData items as card rows and passes taps on a row to an optional listener.
 * createBinding inflates a row without attaching it to the parent. bind fills the row from one
 * item: icon, adorn image, title, description and card colour, plus a click handler that reports
 * the item's alias.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads.databinding.HomeFuncItemBinding
import app.base.BaseBindingAdapter
import app.util.setGone
import app.util.setVisible

internal class HomeFuncAdapter(
    context: Context,
    @JvmField val clickListener: FuncClickListener?
) : BaseBindingAdapter<HomeFuncData, HomeFuncItemBinding>(context) {
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): HomeFuncItemBinding {
        return HomeFuncItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    override fun bind(
        viewBinding: HomeFuncItemBinding,
        data: HomeFuncData
    ) {
        viewBinding.image.setImageResource(data.readIconRes())
        // A zero adorn resource id means there is no adorn, so the view is hidden; otherwise it is
        // shown with that image.
        if (0 == data.readAdornRes()) {
            viewBinding.adorn.setGone()
        } else {
            viewBinding.adorn.setVisible()
            viewBinding.adorn.setImageResource(data.readAdornRes())
        }
        viewBinding.title.text = data.readFuncTitle()
        viewBinding.desc.text = data.readDesc()
        viewBinding.card.setCardBackgroundColor(data.readBgColor())
        viewBinding.root.setOnClickListener {
            // If the listener is null, a tap does nothing.
            clickListener?.onFuncSelected(data.readAlias())
        }
    }
}
