/*
 * Renders each AdSlot2 as a selectable wallet tile. bind compares selectedPosition with the item's
 * index to choose selected or normal styling, then derives a badge and a number label from the
 * slot's flags and attaches a click handler. A click stores the tapped item's index in
 * selectedPosition and passes the item to the optional WithdrawItemListener, and every later bind
 * reads that index to style its row.
 */
package app.ads2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.databinding.ItemWalletV2Binding
import app.util.setGone
import app.util.setVisible

class WalletV2Adapter(
    context: Context,
    val clickListener: WithdrawItemListener?
) : BaseBindingAdapter<AdSlot2, ItemWalletV2Binding>(context) {
    /**
     * Index into items of the highlighted row; starting at 0 highlights the first item before any
     * click, and an index with no item behind it highlights nothing.
     */
    var selectedPosition = 0

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWalletV2Binding {
        return ItemWalletV2Binding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: ItemWalletV2Binding, data: AdSlot2) {
        // indexOf matches by equality and returns the first hit, so equal items all take the first
        // one's index.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(com.app.mobile.ui.core.R.drawable.item_wallet_selected_bg)
            viewBinding.percentText.setTextColor(context.resources.getColor(com.app.mobile.ui.core.R.color.wallet_text_selected))
            viewBinding.labelText.setTextColor(context.resources.getColor(com.app.mobile.ui.core.R.color.wallet_text_selected))
        } else {
            viewBinding.container.setBackgroundResource(com.app.mobile.ui.core.R.drawable.item_wallet_normal_bg)
            viewBinding.percentText.setTextColor(context.resources.getColor(com.app.mobile.ui.core.R.color.wallet_text_normal))
            viewBinding.labelText.setTextColor(context.resources.getColor(com.app.mobile.ui.core.R.color.wallet_text_normal))
        }
        // Flags are tested in order, so enabled wins over done and done wins over the archived and
        // removed checks; both of the last two branches show the badge and fix progress at 100.
        val progress = if (data.enabled) {
            viewBinding.badgeText.setGone()
            data.amount
        }
        else if (data.done) {
            viewBinding.badgeText.setVisible()
            viewBinding.badgeText.text = StringLookup.Strings.get("", "")
            data.amount
        }
        else if (!data.archived&& !data.removed) {
            viewBinding.badgeText.setVisible()
            viewBinding.badgeText.text = StringLookup.Strings.get("", "")
            100
        }
        else {
            viewBinding.badgeText.setVisible()
            viewBinding.badgeText.text = StringLookup.Strings.get("", "")
            100
        }
        // whole values are shown without a fractional part
        viewBinding.percentText.text = if ((progress %  100) == 0) {
            (progress / 100).toString()
        } else {
            (progress / 100f).toString()
        }

        // The listener is replaced on every bind, so it always captures the data currently shown
        // in this row.
        viewBinding.container.setOnClickListener { onItemClick(this, data, it) }
    }

    private fun onItemClick(adapter: WalletV2Adapter, data: AdSlot2, v: View) {
        // The selection is stored before the listener runs, so the listener already sees the new
        // selectedPosition.
        adapter.selectedPosition = adapter.items.indexOf(data)
        adapter.clickListener?.onWithdrawItem(data)
    }
}
