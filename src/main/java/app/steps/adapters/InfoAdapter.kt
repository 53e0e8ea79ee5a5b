/*
 * Shows InfoItem records in a list by inflating one InfoItemBinding per row and copying the item's
 * four text fields into the matching views.
 */
package app.steps.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.train.InfoItem
import app.databinding.InfoItemBinding

class InfoAdapter(context: Context) : BaseBindingAdapter<InfoItem, InfoItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): InfoItemBinding {
        // Passing false leaves attaching the row to its parent to the list itself.
        return InfoItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: InfoItemBinding, data: InfoItem) {

        viewBinding.title.text = data.title
        viewBinding.subtitle.text = data.subtitle
        viewBinding.detail.text = data.detail
        viewBinding.extra.text = data.extra

    }


}
