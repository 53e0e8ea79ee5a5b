/*
 * Keeps an estimate of server time as an offset from the local clock, and formats times and
 * durations. refreshIfNeeded requests a timestamp on the process lifecycle scope, and Collector
 * stores it in lastUpdateTime and shifts startTime, so elapsed() and its aliases follow server
 * time. Before any sync both fields are zero, so elapsed() returns the local clock and the first
 * refreshIfNeeded call always sends a request.
 */
package app.time

import androidx.lifecycle.ProcessLifecycleOwner
import ApiModels.AesDecryptor
import app.base.LifecycleScopeFactory
import app.util2.StringDecoder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeTracker {
    /**
     * 30 minutes in milliseconds: how much server time may pass before refreshIfNeeded asks again.
     */
    const val SESSION_INTERVAL_MS = 1800000
    val tag = StringDecoder.decode("", "")
    var startTime = 0L
        private set
    var lastUpdateTime = 0L
        private set
    val dateFormat = SimpleDateFormat(StringDecoder.decode("", ""), Locale.CHINA)

    /**
     * After a sync, startTime holds local minus server time, so this returns server time in
     * milliseconds, advanced by the local clock.
     */
    fun elapsed(): Long = System.currentTimeMillis() - startTime

    val instance: TimeTracker get() = this

    fun now(): Long = elapsed()

    fun currentTime(): Long = elapsed()

    fun currentTimeMillis(): Long = elapsed()

    fun nowMillis(): Long = elapsed()

    fun getCurrentTimeMillis(): Long = elapsed()

    /**
     * Sends the request whatever the interval.
     */
    fun reset() = refreshIfNeeded(true)

    /**
     * Example: 3725 seconds gives h=1, m=2 and s=5.
     */
    fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return String.format(StringDecoder.decode("", ""), h, m, s)
    }

    fun formatNow(): String = dateFormat.format(Date())

    fun getWeekdayName(time: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> StringDecoder.decode("", "")
            Calendar.MONDAY -> StringDecoder.decode("", "")
            Calendar.TUESDAY -> StringDecoder.decode("", "")
            Calendar.WEDNESDAY -> StringDecoder.decode("", "")
            Calendar.THURSDAY -> StringDecoder.decode("", "")
            Calendar.FRIDAY -> StringDecoder.decode("", "")
            Calendar.SATURDAY -> StringDecoder.decode("", "")
            else -> ""
        }
    }

    fun formatTime(time: Long, pattern: String): String {
        val date = Date(time)
        val format = SimpleDateFormat(pattern)
        return format.format(date)
    }

    private object Collector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // no server time in the answer: the local clock stands
            val timestamp = parseTimeResponse(value)?.data?.timestamp ?: return
            lastUpdateTime = timestamp
            // Local clock minus the server timestamp (seconds), so elapsed() follows server time
            startTime = System.currentTimeMillis() - timestamp * 1000
        }
    }
    fun refreshIfNeeded(ignoreInterval: Boolean = false) {
        // lastUpdateTime is in seconds, hence the factor of 1000. Example: after a sync at 1000 s,
        // this is true once elapsed() passes 2,800,000 ms.
        if (ignoreInterval || elapsed() - lastUpdateTime * 1000 > SESSION_INTERVAL_MS) {
            LifecycleScopeFactory.create(lifecycleOwner = ProcessLifecycleOwner.get()).launch {
                AesDecryptor.get(StringDecoder.decode("", ""))
                    .request<String>()
                    .catch {  }
                    .collect(Collector)
            }
        }
    }
}
