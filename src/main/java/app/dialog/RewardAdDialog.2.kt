package app.dialog

import adcore.AdError
import adsdk.AdListener
import adsdk.AdReporter
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.ads2.WalletManager
import app.ads2.WithdrawOption
import app.task.TaskCenter
import app.util.AdRuntime
import app.util2.StringTable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector
import spans.ColorClickableSpan

class RewardAdListener(private val dialog: RewardAdDialog) : AdListener {

    override fun onAdClick() {}

    override fun onAdClose() {}

    override fun onAdError(adError: AdError) {
        AdRuntime.Ui.setGone(
            dialog.binding.adContainer
        )
    }

    override fun onAdImpression(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        AdReporter.report("", "", uuid, "", "", adId, "", "", requestId)
        AdRuntime.Ui.setGone(
            dialog.binding.adContainer
        )
    }
}

class HintClickableSpan(color: Int) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {}
}

class WithdrawOptionCollector(private val dialog: RewardAdDialog) : FlowCollector<List<WithdrawOption>> {

    override suspend fun emit(value: List<WithdrawOption>) {
        val option = value.firstOrNull { it.selected }
        if (option != null) {
            val taskCenter = TaskCenter
            val target = option.amount / taskCenter.localTaskStore.completionRatio.toInt()
            dialog.binding.coinNumber.text = target.toString()
            val cash = toCashAmount(taskCenter, WalletManager.balance.value.toFloat())
            if (cash >= target) {
                dialog.binding.progressHint.text = StringTable.Texts.lookup("", "")
            } else {
                // remaining amount up to the selected option, rounded to two decimals
                val text = "" + BigDecimal.valueOf(target.toDouble() - cash).setScale(2, RoundingMode.HALF_UP) +
                        "" + target + ""
                val string = SpannableString(text)
                val color = Color.parseColor(StringTable.Texts.lookup("", ""))
                string.setSpan(
                    HintClickableSpan(color),
                    2,
                    string.indexOf(StringTable.Texts.lookup("", "")),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                dialog.binding.progressHint.text = string
            }
            dialog.binding.progressBar.progress = 0
            dialog.binding.progressBar.max = target
        }
    }
}

class BalanceProgressCollector(private val dialog: RewardAdDialog) : FlowCollector<List<WithdrawOption>> {

    override suspend fun emit(value: List<WithdrawOption>) {
        val balance = WalletManager.balance.value.toFloat()
        val cash = toCashAmount(TaskCenter, balance)
        dialog.binding.progressBar.progress = 0
        val animator = ValueAnimator.ofInt(0, cash.toInt())
        animator.duration = 1000L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { updated ->
            dialog.binding.progressBar.progress = updated.animatedValue as Int
        }
        animator.addListener(ProgressAnimatorListener(dialog))
        animator.start()
    }
}

class ProgressAnimatorListener(private val dialog: RewardAdDialog) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        AdRuntime.Ui.setVisible(
            dialog.binding.actionButton
        )
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
