/*
 * Binds each string to a word item whose layout, when tapped, passes that string to the adapter's
 * click listener.
 */
package crossword.model

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import databinding.ItemWordBinding

class WordClickAdapter(context: Context) :
    BaseBindingAdapter<String, ItemWordBinding>(context) {

    override fun bind(viewBinding: ItemWordBinding, data: String) {
        viewBinding.wordText.text = data
        // The listener is read at tap time; if it is null the tap is ignored.
        viewBinding.itemLayout.setOnClickListener {
            onItemClickListener?.onValue(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWordBinding {
        return ItemWordBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
