/*
 * Collects ad slot lists from a flow and updates the reward dialog. The first claimed slot's
 * amount, divided by the task store's completion ratio, becomes the coin target that fills the
 * count text and sets the progress bar maximum. Progress comes from DialogUtils.computeProgress
 * with the current wallet coin balance. Reaching the target shows a fixed message; otherwise the
 * remaining amount is shown with a colored span.
 */
package app.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import app.ads2.AdSlot2
import app.ads2.WalletManager
import app.task.TaskCenter
import app.util2.StringTable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(private val dialog: RewardDialog) : FlowCollector<List<AdSlot2>> {

	override suspend fun emit(value: List<AdSlot2>) = updateProgress(value)

	suspend fun updateProgress(list: List<AdSlot2>) {
		// A list with no claimed slot leaves the dialog unchanged.
		val task = list.firstOrNull { it.claimed } ?: return
		val coinFloat = task.amount
		val task2 = TaskCenter
		val ratio = task2.localTaskStore.completionRatio
		val coinInt = coinFloat / ratio.toInt()
		dialog.binding.countText.text = "$coinInt"
		val coinBalance =  WalletManager.coinBalance.value
		val progress = DialogUtils.computeProgress(task2, coinBalance.toFloat())
		val rewardMessage = if (progress >= coinInt) {
			StringTable.decode("", "")
		} else {
			val needCoinInt = coinInt.toDouble() - progress
			// Two decimals with HALF_UP: a remaining 2.345 becomes 2.35.
			val diff = BigDecimal.valueOf(needCoinInt).setScale(2, RoundingMode.HALF_UP)
			var message = "" + diff.toString()

			message += ""
			message += "$coinInt"
			message += ""
			SpannableString(message).apply {
				setSpan(ColoredClickSpan(Color.parseColor(StringTable.decode("", ""))), 2, indexOf(StringTable.decode("", "")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		}
		dialog.binding.rewardText.text = rewardMessage
		dialog.binding.progressBar.max = coinInt
		// Progress is truncated to an Int for the bar, so 7.9 shows as 7.
		dialog.binding.progressBar.progress = progress.toInt()
	}

}
