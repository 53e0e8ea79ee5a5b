/*
 * Lists the withdraw options, highlights the selected row and shows each option's amount, stored
 * in hundredths. A tap stores the row's index as the selection and then passes the item to the
 * listener. The selection starts at 0 when WalletManager reports a default selection, otherwise at
 * -1. RewardAdListener reads it through getSelectedPosition.
 */
package app.ads2

import ViewBindings2.WalletItemBinding
import app.base.BaseBindingAdapter
import app.util.setGone
import app.util.setVisible
import app.ads2.StringLookup.lookup
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.mobile.ui.core.R

/**
 * 提现窗列表适配器
 */
class WalletListAdapter(context: Context, private val onWalletV2ListClickListener: WithdrawItemListener?) :
    BaseBindingAdapter<AdSlot2, WalletItemBinding>(context) {
    /**
     * Renames the property's JVM accessors so they do not clash with the explicit
     * getSelectedPosition and setSelectedPosition methods below.
     */
    @get:JvmName("selectedPositionValue") @set:JvmName("selectedPositionValue")
    var selectedPosition: Int

    init {
        selectedPosition = if (WalletManager.hasDefaultSelection()) 0 else -1
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItemBinding {
        return WalletItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(viewBinding: WalletItemBinding, data: AdSlot2) {
        // indexOf matches by equality, so when items repeat, only the first equal item can show as
        // selected.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.itemRoot.setBackgroundResource(R.drawable.AAvvvvv662)
        } else {
            viewBinding.itemRoot.setBackgroundResource(R.drawable.D787ff1fDff)
        }
        // Enabled or done slots show their own amount. Archived or removed slots show the hint and
        // a fixed 100. Any other slot shows 100 with no hint.
        var points: Int
        if (data.enabled) {
            viewBinding.hint.setGone()
            points = data.amount
        } else if (data.done) {
            viewBinding.hint.setGone()
            points = data.amount
        } else if (data.archived || data.removed) {
            viewBinding.hint.setVisible()
            viewBinding.hint.text = lookup("", "")
            points = 100
        } else {
            viewBinding.hint.setGone()
            points = 100
        }
        // Whole units print without decimals, so 300 shows "3" and the fallback 100 shows "1";
        // otherwise a float is printed, so 250 shows "2.5".
        if (points % 100 == 0) viewBinding.amount.text = (points / 100).toString() else viewBinding.amount.text =
            (points / 100.0f).toString()
        viewBinding.itemRoot.setOnClickListener { onItemClick(data, it) }
    }

    private fun onItemClick(item: AdSlot2, view: View) {
        // The index is stored before the listener runs, so the listener can already read the new
        // selection.
        selectedPosition = items.indexOf(item)
        onWalletV2ListClickListener?.onWithdrawItem(item)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Only stores the value; each row's highlight is recomputed the next time bind runs for it.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
