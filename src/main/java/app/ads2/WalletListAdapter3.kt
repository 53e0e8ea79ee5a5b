/*
 * Binds a list of AdSlot2 rows in which one row, picked by a tap, is drawn as selected. Each row
 * shows a badge, a label and a price chosen from the slot's flags. A tap stores the tapped row's
 * index in selectedPosition and then passes the slot to the optional listener. The selected look
 * is only applied when a row is bound again.
 */
package app.ads2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.util.setGone
import app.util.setVisible
import app.util2.StringDecoder
import ViewBindings2.WalletListItem
import com.app.mobile.ui.core.R

class WalletListAdapter3(context: Context, private val onWalletV2ListClickListener: WithdrawItemListener?) :
    BaseBindingAdapter<AdSlot2, WalletListItem>(context) {

    /**
     * Index into items of the highlighted row. It starts at 0, so the first row is selected until
     * a tap changes it; position and selectedIndex both read this same value.
     */
    var selectedPosition = 0
    val position: Int get() = selectedPosition
    val selectedIndex: Int get() = selectedPosition

    override fun bind(viewBinding: WalletListItem, data: AdSlot2) {
        // The position is found with indexOf, which compares by equality and returns the first
        // match.
        if (selectedPosition == items.indexOf(data)) {
            viewBinding.container.setBackgroundResource(R.drawable.DD840pppp0p)
            viewBinding.label.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.selectedMark.setVisible()
        } else {
            viewBinding.container.setBackgroundResource(R.drawable.D787ff1fDff)
            viewBinding.label.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            viewBinding.selectedMark.setGone()
        }
        // The checks run in this order: enabled, then done, then archived or removed, then
        // everything else. Only the first two show the slot's own amount; the last two show a
        // fixed 100.
        val price = if (data.enabled) {
            viewBinding.badgeText.setGone()
            viewBinding.label.text = StringDecoder.decode("", "")
            data.amount
        } else if (data.done) {
            viewBinding.badgeText.setVisible()
            viewBinding.badgeText.text = StringDecoder.decode("", "")
            viewBinding.label.text = StringDecoder.decode("", "")
            data.amount
        } else if (data.archived || data.removed) {
            viewBinding.badgeText.setVisible()
            viewBinding.badgeText.text = StringDecoder.decode("", "")
            viewBinding.label.text = StringDecoder.decode("", "")
            100
        } else {
            viewBinding.badgeText.setVisible()
            viewBinding.badgeText.text = StringDecoder.decode("", "")
            viewBinding.label.text = StringDecoder.decode("", "")
            100
        }
        // The price is in hundredths, so whole values drop the decimals: 300 shows "3", 250 shows
        // "2.5" and 100 shows "1".
        if (price % 100 == 0) {
            viewBinding.valueText.text = (price / 100).toString()
        } else {
            viewBinding.valueText.text = (price / 100.0F).toString()
        }

        viewBinding.container.setOnClickListener {
            selectedPosition = items.indexOf(data)
            onWalletV2ListClickListener?.onWithdrawItem(data)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletListItem {
        return WalletListItem.inflate(LayoutInflater.from(context), parent, false)
    }

}
