/*
 * When the countdown finishes, hides the countdown text and clicks the dialog's click view if it
 * is clickable.
 */
package app.dialog

import androidx.core.timer.Interval
import app.util.AdRuntime

class CountdownFinishListener(private val dialog: RewardDialog) : (Interval, Long) -> Unit {

	override fun invoke(interval: Interval, tick: Long) {
		app.util.ViewUtils.setInvisible(dialog.binding.countdownText)
		dialog.binding.clickView.run { if (isClickable) performClick() }
	}

}
