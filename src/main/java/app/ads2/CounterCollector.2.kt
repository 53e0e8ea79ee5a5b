package app.ads2

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.dialog.DialogUtils
import app.effects.TextUpdateListener
import app.format.StringFormatter
import app.task.TaskCenter
import app.util2.StringTableLookup
import kotlinx.coroutines.flow.FlowCollector

class CounterCollector (private val coinRewardActivity2: CoinRewardActivity2): FlowCollector<Int>{
    override suspend fun emit(value: Int) {
        animateCountTo(value)
    }

    private suspend fun animateCountTo(targetCount: Int) {
        val previousText = coinRewardActivity2.binding.counterText.text.toString()

        val startValue =
            if (previousText.isEmpty()) {
                coinRewardActivity2.binding.counterText.text = (targetCount / TaskCenter.instance.localTaskStore.completionRatio).toString()
                return
            } else if (previousText.contains(StringTableLookup.get("", ""))) {
                previousText.replace(StringTableLookup.get("", ""), StringTableLookup.get("", "")).toFloat()
            } else previousText.toFloat()
        val target = DialogUtils.countToAmount(TaskCenter.instance, targetCount)
        val counter = ValueAnimator.ofFloat(startValue, target).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
            addUpdateListener(
                TextUpdateListener(
                    coinRewardActivity2.binding.counterText,
                    StringFormatter.format("%1$01.", StringTableLookup.get("", ""), "")
                )
            )
        }

        counter.start()
    }
}
