/*
 * Binds a list of wallet items, each with a formatted amount, a count and a withdraw button that
 * is enabled only while the item's remain is 1. A tap on the button is refused if any earlier item
 * is still enabled, so items are taken in list order. When one item is finished,
 * resetItemAndGetNext takes its view count from AdViewCounter, disables it and returns the item
 * after it.
 */
package app.ads2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.award.viewmodel.ToastUtils
import app.base.BaseBindingAdapter
import app.util.roundFloat
import app.util.ToastHelper
import com.app.mobile.ui.core.R
import ViewBindings2.WalletItem

class WithdrawAdapter(context: Context, private val onWalletWithdrawClickListener: WalletItemListener?) :
    BaseBindingAdapter<WalletItemData?, WalletItem>(context) {
    override fun bind(viewBinding: WalletItem, data: WalletItemData?) {
        // A null item counts as 0 coins. The coins are divided by 10000, so 15000 coins give 1.5,
        // rounded to one decimal for the text.
        val amount = (data?.coin ?: 0).toFloat() / 10000
        val tips = amount.roundFloat(1).toString()

        viewBinding.amountText.text = context.getString(R.string.D151pp0pppD, tips)
        viewBinding.countText.text = context.getString(R.string.D191Dfffff, data?.coin)
        viewBinding.withdrawButton.setOnClickListener {
            handleWithdrawClick(this, data, it)
        }

        if(data?.remain == 1){
            viewBinding.withdrawButton.setImageResource(R.drawable.Jd709dd5dJd)
            viewBinding.withdrawButton.isEnabled = true
            viewBinding.checkIcon. setImageResource(R.drawable.J159ppp0Jpp )
        }
        else {
            viewBinding.withdrawButton.setImageResource(R.drawable.JdJ5dd272dd)
            viewBinding.withdrawButton.isEnabled = false
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WalletItem {
        return WalletItem.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Finds the first item whose additionalInfo.flag equals flag; a null flag also matches items
     * with no additionalInfo. The matched item's viewCount (0 if absent) is taken off the current
     * counter. Its remain is set to 0, the row is redrawn, and the next item in the list is
     * returned, or null at the end. With no match, indexOf gives -1 unless the list holds a null,
     * so the first item comes back. Any exception returns null.
     */
    fun resetItemAndGetNext(flag: String?): WalletItemData? {
        return try {
            val itemInfo = items.find {
                (it?.additionalInfo?.flag == flag)
            }
            val viewCount = itemInfo?.additionalInfo?.viewCount ?: 0
            AdViewCounter.consumeAdViewCount(viewCount)
            itemInfo?.let {
                it.remain = 0
                notifyItemChanged(items.indexOf(it))
            }
            if (items.size > (items.indexOf(itemInfo) + 1)) {
                items[items.indexOf(itemInfo) + 1]
            } else null
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private fun handleWithdrawClick(adapter: WithdrawAdapter, data: WalletItemData?, it: View) {
            val clickedIndex = adapter.items.indexOf(data)
            var visibleCount = 0
            // An index of 0, or -1 for an item not in the list, skips the count, so the listener
            // gets called. For example, with remain values [0, 1, 1], a tap on the third item
            // finds one enabled item before it.
            if (clickedIndex > 0) {
                for (i in 0 until adapter.items.indexOf(data)) {
                    val item = adapter.items[i]
                    if (item?.remain == 1) {
                        visibleCount++
                    }
                }
            }
            // An enabled item before the clicked one blocks the click
            if (visibleCount > 0) {
                ToastUtils.show("", "", ToastHelper)
            } else {
                adapter.onWalletWithdrawClickListener?.onWalletItemSelected(data)
            }
        }
    }

}
