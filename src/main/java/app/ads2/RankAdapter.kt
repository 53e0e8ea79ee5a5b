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
            levelText.text = "${data.level} (${data.count}"
            percentText.text = "${data.percent}%"

            if (DeviceInfo.getAdCount() >= data.count) {
                if (items.indexOf(data) != items.size - 1) {
                    if (DeviceInfo.getAdCount() < items[items.indexOf(data) + 1].count) {
                        levelText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                        percentText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                    }
                } else {
                    levelText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                    percentText.setTextColor(Color.parseColor(StringTable.decode("", "")))
                }
            }
            val index = items.indexOf(data)
            // 判断是否为最后一项
            if (index == items.size - 1) {
                // 隐藏分割线
                setGone(divider)
                if (DeviceInfo.getAdCount() >= data.count) {
                    highlightText(levelText)
                    highlightText(percentText)
                }
            } else {
                if (DeviceInfo.getAdCount() >= data.count && DeviceInfo.getAdCount() < items[index + 1].count) {
                    highlightText(levelText)
                    highlightText(percentText)
                }
            }
        }
    }

    fun highlightText(textView: TextView) {
        textView.setTextColor(Color.parseColor(StringTable.decode("", "")))
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): WithdrawLevelItemBinding {
        return WithdrawLevelItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
