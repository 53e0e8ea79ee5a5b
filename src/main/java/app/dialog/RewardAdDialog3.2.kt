package app.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.timer.Interval
import androidx.lifecycle.lifecycleScope
import ads.loader.AdManager2.AdSlotManager
import app.ads.DialogUtil
import app.effects.ColorSpan
import app.util.AdRuntime.ViewUtils
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskPage
import kotlinx.coroutines.delay

class RewardAdDialog3 : BaseBindingDialog() {


    private val requiredCoins = 5

    class HighlightSpan(color: Int) : ColorSpan(color) { override fun onClick(widget: View) {} }
    class AccentSpan(color: Int) : ColorSpan(color) { override fun onClick(widget: View) {} }




    private suspend fun updateProgress() {
        delay(100L)

        val coins = com.app.mobile.ui.effects.Runtime.getCoinCount()
        binding.progressBar.progress = coins * 100 / requiredCoins
        binding.progressText.text = getString(R.string.coin_progress, coins, requiredCoins)

        if (coins >= requiredCoins) {
            binding.hintText.text = StringTable.Decoder.decode("", "")
        } else {
            val remaining = 0.coerceAtLeast(requiredCoins - coins)
            val totalMsg = getString(R.string.coins_remaining_hint, remaining)
            val span = SpannableString(totalMsg)

            // The text before the marker and the text after it get different colors
            val startIdx = 2
            val highlightColor = Color.parseColor(StringTable.Decoder.decode("", ""))
            val partEnd = span.indexOf(StringTable.Decoder.decode("", ""))
            span.setSpan(HighlightSpan(highlightColor), startIdx, partEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val accentColor = Color.parseColor(StringTable.Decoder.decode("", ""))
            val partStart = span.indexOf(StringTable.Decoder.decode("", "")) + 3
            span.setSpan(AccentSpan(accentColor), partStart, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.hintText.text = span
        }
    }

    private inner class CountdownTextUpdater : (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, tick: Long) {
            val remaining = interval.end - interval.count
            binding.countdownText.text = getString(R.string.countdown_remaining, remaining)
        }
    }

    private inner class TimerFinishAction : (Interval, Long) -> Unit {
        override fun invoke(interval: Interval, tick: Long) {
            ViewUtils.setInvisible(binding.countdownText)
            binding.submitButton.isClickable = false

            notifyActivityTertiary()

            AdSlotManager.getLazyInstance().loadAd(
                2000,
                owner = this@RewardAdDialog3,
                scope = lifecycleScope
            )
        }
    }

    private fun showCoinDialog(coinNum: Int) {
        val coinDialog = createTaskPage(coinNum )
        coinDialog.setOnRewardListener(rewardListener)
        coinDialog.setOnDialogDismissListener(createDismissListener(this))
        dismissListener = null
        activity?.supportFragmentManager?.apply {
            DialogUtil.showDialog("", "", this, "", "", coinDialog, this)
        }

        notifyActivityPrimary()
        notifyActivitySecondary()
        if (!shouldStayOpen()) {
            dismissAllowingStateLoss()
        }
    }



}
