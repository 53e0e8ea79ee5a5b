/*
 * Binds withdraw-level rows, each showing a level with its count threshold cnt and a rate, and
 * colours the row whose range holds the device's ad count. A row matches when the count is at
 * least its cnt and either it is the last row or the count is below the next row's cnt. With items
 * in rising cnt order, at most one row matches. The same test runs twice in bind, and the later
 * highlightText calls set the final colour.
 */
package app.ads2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseBindingAdapter
import app.userinfo.DeviceInfo
import app.util.setGone
import app.util2.StringTable
import ViewBindings2.WithdrawLevelItemBinding

class RankAdapter(context: Context) :
    BaseBindingAdapter<WithdrawLevelData, WithdrawLevelItemBinding>(context) {

    override fun bind(viewBinding: WithdrawLevelItemBinding, data: WithdrawLevelData) {
        with(viewBinding) {
            levelText.text = "${data.level} (${data.cnt}"
            percentText.text = "${data.rate}%"

            // Example with cnt values 0, 10 and 30 and a count of 15: the row with 10 matches (15
            // ≥ 10 and 15 < 30). The row with 0 fails because 15 is not below 10, and the row with
            // 30 fails because 15 is below 30.
            if (DeviceInfo.getAdCount() >= data.cnt) {
                if (items.indexOf(data) != items.size - 1) {
                    if (DeviceInfo.getAdCount() < items[items.indexOf(data) + 1].cnt) {
                        levelText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                        percentText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                    }
                } else {
                    levelText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                    percentText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                }
            }
            // indexOf compares with equals and returns the first equal item, so duplicate rows
            // resolve to the first index.
            val index = items.indexOf(data)
            // 判断是否为最后一项
            if (index == items.size - 1) {
                // 隐藏分割线
                divider.setGone()
                if (DeviceInfo.getAdCount() >= data.cnt) {
                    highlightText(levelText)
                    highlightText(percentText)
                }
            } else {
                if (DeviceInfo.getAdCount() >= data.cnt && DeviceInfo.getAdCount() < items[index + 1].cnt) {
                    highlightText(levelText)
                    highlightText(percentText)
                }
            }
        }
    }

    /**
     * Sets the row colour from a decoded colour string; Color.parseColor throws if that string is
     * not a valid colour.
     */
    fun highlightText(textView: TextView) {
        textView.setTextColor(Color.parseColor(StringTable.decode("", "")))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WithdrawLevelItemBinding {
        // Inflates without attaching, so the parent only supplies layout parameters.
        return WithdrawLevelItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
