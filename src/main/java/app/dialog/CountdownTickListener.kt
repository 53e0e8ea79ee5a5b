/*
 * On each tick, shows the remaining count (end minus count) in the countdown text through a string
 * resource.
 */
package app.dialog

import androidx.core.timer.Interval
import com.app.mobile.ui.core.R

class CountdownTickListener(private val dialog: RewardDialog) : (Interval, Long) -> Unit {

	override fun invoke(interval: Interval, tick: Long) {
		val value = interval.end - interval.count
		dialog.binding.countdownText.text = dialog.getString(R.string.loading_seconds, "$value")
	}

}
