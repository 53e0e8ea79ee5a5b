package app.ads2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.task.TaskCenter
import app.dialog.DialogUtils
import app.effects.TextUpdateListener as AmountTextUpdater
import app.format.StringFormatter
import app.util2.StringTable
import kotlinx.coroutines.flow.FlowCollector

class TextAnimationCollector(
    private val activity: CoinWalletActivity
) : FlowCollector<Int> {

    override suspend fun emit(targetAmount: Int) {
        animateToValue(targetAmount)
    }

    /**
     * Updates the amount text display with new value
     * Sets the text directly the first time, later animates from the shown value
     * 
     * @param newAmount The new amount to display
     */
    private suspend fun animateToValue(newAmount: Int) {
        val currentText = activity.binding.coinTotalText.text

        if (currentText.isEmpty()) {
            // Initial display - first time showing amount
            activity.binding.coinTotalText.text =
                (newAmount / TaskCenter.localTaskStore.completionRatio).toString()

        } else activity.binding.coinTotalText.apply {
            // Animated update for subsequent amount changes
            val shownText = text.toString()
            val currentDisplayAmount = (
                if (shownText.contains(StringTable.decode("", "")))
                    shownText.replace(StringTable.decode("", ""), StringTable.decode("", ""))
                else shownText
            ).toFloat()

            val targetAmount = DialogUtils.computeProgress(TaskCenter, newAmount.toFloat()).toFloat()

            val animator = ValueAnimator.ofFloat(currentDisplayAmount, targetAmount)
            animator.duration = 400
            val format = StringFormatter.build(
                "%1$01.",
                StringTable.decode("", ""),
                ""
            )
            animator.interpolator = AccelerateInterpolator()
            animator.addUpdateListener(AmountTextUpdater(this, format))
            animator.start()

        }
    }
}
