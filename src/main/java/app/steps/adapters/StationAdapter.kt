/*
 * Binds each nullable station-date entry into an inflated item binding that shows its cityName.
 * Clicks on the row's click view go through dispatchTextClick to the base adapter's
 * onItemClickListener.
 */
package app.steps.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.databinding.ItemStationBinding
import app.train.TrainStationDateBean

class StationAdapter(context: Context) : BaseBindingAdapter<TrainStationDateBean?, ItemStationBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemStationBinding {
        return ItemStationBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    override fun bind(viewBinding: ItemStationBinding, data: TrainStationDateBean?) {
        viewBinding.nameView.text = data?.cityName;
        // Unlike the sectioned adapter, a null entry is passed to the listener as null instead of
        // being dropped.
        viewBinding.clickView.setOnClickListener { v -> dispatchTextClick(this, data, v) }
    }

    companion object {
        private fun dispatchTextClick(adapter: StationAdapter, data: TrainStationDateBean?, v: View) {
            adapter.onItemClickListener?.onValue(data)
        }
    }

}
