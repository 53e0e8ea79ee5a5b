/*
 * Lists LuckyDrawWithdrawData amounts in a RecyclerView with a single choice. selectedIndex is the
 * only selection state. setSelectedIndex refreshes just the old and new rows with a payload. Those
 * rows then go to bindItemPayload, which swaps only the select icon, while a full bind also sets
 * the amount text and the badge.
 */
package app.ui.reward

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.util2.StringTable
import app.util.setGone
import app.util.setVisible
import logging.Logging
import ViewBindings2.ValueItemBinding
import com.app.mobile.ui.core.R

class ValueSelectAdapter(context: Context) : BaseBindingAdapter<LuckyDrawWithdrawData, ValueItemBinding>(context) {

    /**
     * -1 means no row is selected. Writing this field directly skips the row refreshes that
     * setSelectedIndex sends.
     */
    @JvmField
    var selectedIndex = -1

    fun setSelectedIndex(selectIndex: Int) {
        Logging.log("selectIndex:" + selectIndex)
        // Selecting the current index again does nothing, and passing -1 clears the selection.
        if (this.selectedIndex != selectIndex) {
            val lastIndex = this.selectedIndex
            this.selectedIndex = selectIndex
            if (lastIndex >= 0) {
                // Any non-null payload makes RecyclerView rebind this row through bindItemPayload
                // rather than bind.
                notifyItemChanged(lastIndex, 1)
            }
            if (selectedIndex >= 0) {
                notifyItemChanged(selectedIndex, 1)
            }
        }
    }

    override fun bind(viewBinding: ValueItemBinding, data: LuckyDrawWithdrawData) {
        // cashNum is shown divided by 100: 500 shows "5", and 150 shows "1.5". Zero shows a text
        // from the string table instead.
        if (data.cashNum == 0) {
            viewBinding.valueText.setText(StringTable.decode("", ""))
        } else if (data.cashNum % 100 == 0) {
            viewBinding.valueText.setText((data.cashNum / 100).toString())
        } else {
            viewBinding.valueText.setText((data.cashNum / 100f).toString())
        }
        if (data.enable) {
            viewBinding.badge.setVisible()
        } else {
            viewBinding.badge.setGone()
        }
        // The row's position is found by reference with a linear search, so an equal but separate
        // item never takes this row's selection.
        if (this.selectedIndex == items.indexOfFirst { it === data }) {
            viewBinding.selectIcon.setImageResource(R.drawable.ic_value_selected)
        } else {
            viewBinding.selectIcon.setImageResource(R.drawable.ic_value_unselected)
        }
    }

    override fun bindItemPayload(viewBinding: ValueItemBinding, data: LuckyDrawWithdrawData, payloads: List<Any?>) {
        if (this.selectedIndex == items.indexOfFirst { it === data }) {
            viewBinding.selectIcon.setImageResource(R.drawable.ic_value_selected)
        } else {
            viewBinding.selectIcon.setImageResource(R.drawable.ic_value_unselected)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ValueItemBinding {
        return ValueItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
