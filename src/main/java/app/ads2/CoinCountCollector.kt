/*
 * Shows a coin count from a flow of Int values in the reward fragment's coin text view. The first
 * emission, detected by an empty view, writes the value divided by the task store's completion
 * ratio without animation. Each later emission animates from the number currently shown to a
 * progress value computed from the new one, so the view's text is the only state carried between
 * emissions.
 */
package app.ads2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.dialog.DialogUtils
import app.effects.TextUpdateListener
import app.task.TaskCenter
import app.text.StringFormatter
import app.util2.StringTable
import kotlinx.coroutines.flow.FlowCollector

class CoinCountCollector(private val fragment: RewardFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {

        val currentString = fragment.binding.coinText.text.toString()

        if (currentString.isEmpty()) {
            fragment.binding.coinText.text =
                (value / TaskCenter.localTaskStore.completionRatio).toString()

        } else {
            val view = fragment.binding.coinText
            val current = view.text.toString()
            // A decoded marker is removed before parsing, because the remaining text must convert
            // with toFloat or starting the animation throws.
            val curVal =
                if (current.contains(StringTable.decode("", ""))) {
                    current.replace(StringTable.decode("", ""), StringTable.decode("", ""))
                } else {
                    current
                }

            val animator =
                ValueAnimator.ofFloat(
                    curVal.toFloat(),
                    DialogUtils.computeProgress(TaskCenter, value.toFloat()).toFloat()
                )
                    .setDuration(400)
            val string = StringFormatter.format("%1$01.", StringTable.decode("", ""), "")
            // The animation runs for 400 ms and speeds up toward the end.
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(
                TextUpdateListener(
                    view,
                    string
                )
            )
            animator.start()
        }
    }
}
