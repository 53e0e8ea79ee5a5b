/*
 * Fills list rows from FunctionItem data, showing each item's icon and text, and reports a row tap
 * to an optional FunctionCallback.
 */
package app.userinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.databinding.ItemFunctionBinding

class FunctionItemAdapter(context: Context, private val onUserInfoFunctionItemClickListener: FunctionCallback? = null) :
    BaseBindingAdapter<FunctionItem, ItemFunctionBinding>(context) {

    override fun bind(binding: ItemFunctionBinding, data: FunctionItem) {
        binding.icon.setImageResource(data.iconRes)
        binding.title.text = data.text
        // Only the item's code is passed on; with a null callback the tap is ignored.
        binding.itemLayout.setOnClickListener { onUserInfoFunctionItemClickListener?.onFunctionSelected(data.code) }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ItemFunctionBinding.inflate(LayoutInflater.from(context), parent, false)
}
