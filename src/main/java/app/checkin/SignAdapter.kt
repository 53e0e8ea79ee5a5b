package app.checkin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.base.BaseBindingAdapter
import stringtable.Text
import com.app.mobile.ui.core.R
import bindings.ItemSignBinding

class SignAdapter(context: Context) : BaseBindingAdapter<SignItem, ItemSignBinding>(context) {

    var clickListener: (SignItem) -> Unit = NoOpAction

    private object NoOpAction : (SignItem) -> Unit {
        override fun invoke(item: SignItem)  = Unit
    }

    override fun bind(binding: ItemSignBinding, item: SignItem) {
        binding.signView.setOnClickListener { clickListener.invoke(item) }
        binding.actionView.setOnClickListener { clickListener.invoke(item) }
        binding.signView.alpha = if (item.state == 0) 1f else 0.5f
        when (item.state) {
            0 -> {
                binding.signView.alpha = 1f
                binding.actionView.text = item.day
                binding.actionView.background = null
            }
            1 -> {
                binding.signView.alpha = 1f
                binding.actionView.text = Text.get("", "")
                binding.actionView.background = AppCompatResources.getDrawable(context, R.drawable.sign_action_background)
            }
            2 -> {
                binding.signView.alpha = 0.5f
                binding.actionView.text = Text.get("", "")
                binding.actionView.background = null
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemSignBinding =
        ItemSignBinding.inflate(LayoutInflater.from(context), parent, false)

    fun refreshItemState(item: SignItem) {
        val position = currentList.indexOf(item)
        item.state = 2
        notifyItemChanged(position)
    }

}
