package app.flop.fragment

import android.app.Application
import app.base.BaseViewModel
import app.prefs.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeUnit

/** The flip game's state: the flips left today (one per card of the board) and the switch that flips on by itself. */
class AppConfigParser(application: Application) : BaseViewModel(application) {
    private val prefs = PreferenceStore.getInstance()

    val count = MutableStateFlow(flipsLeft())

    val checked = MutableStateFlow(prefs.getBoolean(CHECKED_KEY, false))

    /** Takes one of today's flips for the card about to be flipped. */
    fun prepare() {
        val left = (flipsLeft() - 1).coerceAtLeast(0)
        prefs.putLong(DAY_KEY, today())
        prefs.putInt(COUNT_KEY, left)
        count.value = left
    }

    fun setChecked(checked: Boolean) {
        prefs.putBoolean(CHECKED_KEY, checked)
        this.checked.value = checked
    }

    private fun today() = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1)

    private fun flipsLeft() = if (prefs.getLong(DAY_KEY, -1L) == today()) prefs.getInt(COUNT_KEY, DAILY_FLIPS) else DAILY_FLIPS

    companion object {
        const val DAILY_FLIPS = 9
        private const val DAY_KEY = "flop_day"
        private const val COUNT_KEY = "flop_count"
        private const val CHECKED_KEY = "flop_checked"
    }
}
