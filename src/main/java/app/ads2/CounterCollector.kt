/*
 * Shows each remaining count from a flow in the fragment's counter text. The first value is
 * written directly as the count divided by the local task store's completionRatio. Later values
 * animate for 400 ms with an accelerating interpolator. The animation runs from the number now
 * shown to the amount that DialogUtils.countToAmount gives. A TextUpdateListener writes each frame
 * with a built format.
 */
package app.ads2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.DialogUtils
import app.effects.TextUpdateListener
import app.format.StringFormatter
import app.task.TaskCenter
import app.util2.StringTable
import kotlinx.coroutines.flow.FlowCollector

class CounterCollector(private val fragment: CoinRewardFragment) : FlowCollector<Int> {
    override suspend fun emit(remainingCount: Int) {
        // The first value is set directly; later values animate from the shown one.
        if (fragment.binding.counterText.text.isEmpty()) {
            fragment.binding.counterText.text = (remainingCount / TaskCenter.instance.localTaskStore.completionRatio).toString()
        } else {
            val counterTextView: AppCompatTextView = fragment.binding.counterText
            // A configured substring is replaced so the shown text can be parsed with toFloat.
            // Text that still does not parse throws a NumberFormatException.
            val currentCount: String = counterTextView.getText().toString().let {
                if (it.contains(StringTable.StringLookup.lookup("", "")))
                    it.replace(StringTable.StringLookup.lookup("", ""), StringTable.StringLookup.lookup("", "")) else it
            }
            val animator = ValueAnimator.ofFloat(currentCount.toFloat(), DialogUtils.countToAmount(TaskCenter.instance, remainingCount)).setDuration(400L)
            val format = StringFormatter.concat("%1\$01.", StringTable.StringLookup.lookup("", ""), "")
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(TextUpdateListener(counterTextView, format))
            animator.start()
        }
    }
}
