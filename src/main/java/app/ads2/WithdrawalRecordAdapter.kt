/*
 * Turns each withdrawal record into a list row. The amount is scaled down before it is formatted,
 * and the timestamp is converted before it is formatted. The status code selects one of three
 * labels, each with its own text color.
 */
package app.ads2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import app.base.BaseBindingAdapter
import app.util.FormatUtil
import app.util.TimeUtils
import app.util2.StringTable
import com.app.mobile.ui.core.R
import ViewBindings2.ItemWithdrawalRecordBinding

class WithdrawalRecordAdapter(context: Context) : BaseBindingAdapter<WithdrawalRecord, ItemWithdrawalRecordBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): ItemWithdrawalRecordBinding {
        // attachToRoot is false because the list attaches the row view itself.
        return ItemWithdrawalRecordBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bind(binding: ItemWithdrawalRecordBinding, record: WithdrawalRecord) {
        // The amount is divided by 10000 and passed to roundFloat with 1. For example, 125000
        // gives 12.5 before it fills amount_fmt.
        binding.amountText.text = context.getString(
            R.string.amount_fmt, FormatUtil.roundFloat(record.amount / 10000f, 1).toString())
        // The time is multiplied by 1000 before formatting, so a value of 1700 is passed as
        // 1700000.
        binding.timeText.text = TimeUtils.formatTime(record.time * 1000, StringTable.decode("", ""))
        // Statuses 0 and -1 both show reviewing and 1 shows passed. Every other value, including
        // unknown codes, falls through to rejected.
        when (record.status) {
            0, -1 -> {
                binding.statusText.text = context.getString(R.string.withdrawal_reviewing)
                binding.statusText.setTextColor(Color.parseColor(StringTable.decode("", "")))

            }
            1-> {
                binding.statusText.text = context.getString(R.string.withdrawal_passed)
                binding.statusText.setTextColor(Color.parseColor(StringTable.decode("", "")))

            }
            else -> {
                binding.statusText.text = context.getString(R.string.withdrawal_rejected)
                binding.statusText.setTextColor(Color.parseColor(StringTable.decode("", "")))

            }
        }
    }

}
