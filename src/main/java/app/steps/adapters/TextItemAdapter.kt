/*
 * Shows each string as one row of text and passes the tapped string to the base adapter's
 * listener.
 */
package app.steps.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import databinding.TextItemBinding

class TextItemAdapter(context: Context) :
    BaseBindingAdapter<String, TextItemBinding>(context) {

    override fun bind(viewBinding: TextItemBinding, data: String) {
        viewBinding.text.text = data
        // The listener is read when the row is tapped, not when it is bound, so a null listener
        // makes the tap do nothing.
        viewBinding.root.setOnClickListener { listener?.onValue(data) }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): TextItemBinding = TextItemBinding.inflate(LayoutInflater.from(context), parent, false)
}
