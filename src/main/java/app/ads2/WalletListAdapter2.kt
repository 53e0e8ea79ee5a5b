/*
 * Binds each AdSlot2 to a wallet item row. It styles the row whose position equals selectedIndex
 * as selected and every other row as normal, and picks the label text from the slot's state flags.
 * Tapping a row stores that row's position in selectedIndex and passes the slot to the optional
 * listener. Callers can also read or set the position through the two explicit methods. Amounts
 * are shown as the stored integer divided by 100.
 */
package app.ads2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.util2.StringTable
import app.util.setVisible
import ViewBindings2.WalletItemBinding
import com.app.mobile.ui.core.R
import java.text.DecimalFormat

class WalletListAdapter2(context: Context, val onClickListener: WithdrawItemListener?):
    BaseBindingAdapter<AdSlot2, WalletItemBinding>(context) {
    /**
     * The JvmName overrides rename the property's accessors so they do not clash on the JVM with
     * the explicit getSelectedIndex and setSelectedIndex methods below.
     */
    @get:JvmName("selectedIndexValue") @set:JvmName("selectedIndexValue")
    var selectedIndex = 0

    fun getSelectedIndex(): Int = selectedIndex

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    override fun bind(viewBinding: WalletItemBinding, data: AdSlot2) {
        val v = data.amount
        // indexOf returns the first item equal to data, so when equal items repeat, only the first
        // of their positions can match the selection.
        if (selectedIndex == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_selected)
            viewBinding.label.setTextColor(context.resources.getColor(R.color.wallet_label_selected))
            viewBinding.label.background = context.resources.getDrawable(R.drawable.bg_wallet_label_selected)
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.bg_wallet_item_normal)
            viewBinding.label.setTextColor(Color.parseColor(StringTable.decode("", "")))
            viewBinding.label.background = context.resources.getDrawable(R.drawable.bg_wallet_label_normal)
        }
        // The label is made visible on every path. Its text is chosen by checking enabled first,
        // then done, then archived or removed. Only in that last case does an amount above 30 pick
        // different text.
        if (data.enabled) {
            viewBinding.label.setVisible()
            viewBinding.label.text = StringTable.decode("", "")
        } else {
            if (data.done) {
                viewBinding.label.setVisible()
                viewBinding.label.text = StringTable.decode("", "")
            } else {
                if (data.archived || data.removed) {
                    viewBinding.label.setVisible()
                    if (v > 30) {
                        viewBinding.label.text = StringTable.decode("", "")
                    } else {
                        viewBinding.label.text = StringTable.decode("", "")
                    }
                } else {
                    viewBinding.label.setVisible()
                    viewBinding.label.text = StringTable.decode("", "")
                }
            }
        }
        // Amounts are hundredths. Above 30, the value divided by 100 goes through DecimalFormat.
        // At 30 or below, the Float's own text is used, so 25 shows as "0.25".
        if (v > 30) {
            viewBinding.value.text = DecimalFormat(StringTable.decode("", "")).format(v / 100f)
        } else {
            viewBinding.value.text = "${v / 100f}"
        }
        // The position is looked up again when the row is tapped, not when it is bound. A null
        // listener means the tap only changes the selection.
        viewBinding.container.setOnClickListener {
            selectedIndex = items.indexOf(data)
            onClickListener?.onWithdrawItem(data)
        }
    }

    /**
     * This only stores the position. Rows change style the next time they are bound.
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }
}
