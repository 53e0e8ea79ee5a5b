package wheel

import android.app.Application
import app.base.BaseViewModel
import app.prefs.PreferenceStore
import grid.GridItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * The lucky wheel's state: the spins left today, the angle each spin turns the wheel to, the sector it stops at, and
 * the grid of the sectors' prizes (a prize is won by the reward video after a spin stops on it, or by the video of
 * its own cell).
 */
class AppConfigParser(application: Application) : BaseViewModel(application) {
    private val prefs = PreferenceStore.getInstance()

    val items = MutableStateFlow(List(SECTORS) { GridItem(it) })
    val listFlow get() = items

    val spins = MutableStateFlow(0)

    // the angle the wheel turns to: three turns and more, stopping with the won sector under the pointer
    val checkedFlow = MutableSharedFlow<Float>(extraBufferCapacity = 1)

    // the sector the last spin stopped at
    val indexFlow = MutableStateFlow(0)

    private var angle = -SECTOR_ANGLE
    private var target = 0

    fun loadSpins() {
        spins.value = if (prefs.getLong(DAY_KEY, -1L) == today()) prefs.getInt(SPINS_KEY, DAILY_SPINS) else DAILY_SPINS
    }

    fun startSpin() {
        if (spins.value <= 0) return
        spins.value -= 1
        prefs.putLong(DAY_KEY, today())
        prefs.putInt(SPINS_KEY, spins.value)
        target = Random.nextInt(SECTORS)
        angle = (Math.floor(angle / 360.0).toFloat() + 4) * 360f - SECTOR_ANGLE - target * SECTOR_ANGLE
        checkedFlow.tryEmit(angle)
    }

    fun onEnd() {
        indexFlow.value = target
    }

    fun onReward() = onRewardWon(target)

    fun onRewardWon(position: Int) {
        items.value = items.value.mapIndexed { i, item -> if (i == position) item.copy(won = true) else item }
    }

    fun onCheckedChanged(checked: Boolean) {
        prefs.putBoolean(AUTO_KEY, checked)
    }

    companion object {
        const val SECTORS = 8
        const val SECTOR_ANGLE = 360f / SECTORS
        const val DAILY_SPINS = 8
        private const val DAY_KEY = "wheel_day"
        private const val SPINS_KEY = "wheel_spins"
        private const val AUTO_KEY = "wheel_auto"

        private fun today() = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1)
    }
}
