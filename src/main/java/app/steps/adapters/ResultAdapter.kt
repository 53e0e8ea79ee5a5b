/*
 * Shows StationLocation items as inflated rows with a 1-based position, name and address, and
 * forwards a row click to the adapter's item listener.
 */
package app.steps.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.busline.StationLocation
import app.databinding.ItemResultBinding

/**
 * 结果列表适配器，显示序号、名称和地址。
 */
class ResultAdapter(context: Context) :
    BaseBindingAdapter<StationLocation, ItemResultBinding>(context) {
    override fun bind(viewBinding: ItemResultBinding, data: StationLocation) {
        // indexOf scans the list on every bind and returns the first equal item, so equal entries
        // show the same number, and an item missing from the list shows 0.
        viewBinding.indexText.text = (items.indexOf(data) + 1).toString()
        viewBinding.nameText.text = data.name
        viewBinding.addressText.text = data.address
        viewBinding.root.setOnClickListener { onItemClickListener?.onValue(data) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemResultBinding {
        return ItemResultBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
