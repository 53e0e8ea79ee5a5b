package app.ads2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.strings.decodeString
import app.util.visible
import ViewBindings2.WalletItemBinding
import com.app.mobile.ui.core.R
import java.text.DecimalFormat

class WalletListAdapter2(context: Context, val onClickListener: WithdrawItemListener?):
    BaseBindingAdapter<AdSlot2, WalletItemBinding>(context) {
    private var selectedIndex = 0

    fun getSelectedIndex(): Int = selectedIndex

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    override fun bind(viewBinding: WalletItemBinding, data: AdSlot2) {
        val v = data.amount
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.label.setTextColor(context.resources.getColor(R.color.wallet_label_selected))
            viewBinding.label.background = context.resources.getDrawable(R.drawable.bg_wallet_label_selected)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.label.setTextColor(Color.parseColor(decodeString("", "")))
            viewBinding.label.background = context.resources.getDrawable(R.drawable.bg_wallet_label_normal)
        }
        if (data.expired) {
            viewBinding.label.visible()
            viewBinding.label.text = decodeString("", "")
        } else {
            if (data.claimed) {
                viewBinding.label.visible()
                viewBinding.label.text = decodeString("", "")
            } else {
                if (data.available || data.pending) {
                    viewBinding.label.visible()
                    if (v > 30) {
                        viewBinding.label.text = decodeString("", "")
                    } else {
                        viewBinding.label.text = decodeString("", "")
                    }
                } else {
                    viewBinding.label.visible()
                    viewBinding.label.text = decodeString("", "")
                }
            }
        }
        if (v > 30) {
            viewBinding.value.text = DecimalFormat(decodeString("", "")).format(v / 100f)
        } else {
            viewBinding.value.text = "${v / 100f}"
        }
        viewBinding.container.setOnClickListener {
            selectedIndex = items.indexOf(data)
            onClickListener?.onWithdrawItem(data)
        }
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }
}
