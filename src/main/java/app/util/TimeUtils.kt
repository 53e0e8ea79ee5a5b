/*
 * Extension helpers on epoch-millisecond Long values that format durations and dates, set calendar
 * fields, and add hours or years through java.util.Calendar. The format string and the three
 * public texts come from StringDecoder. TimeUtils forwards two of the helpers for callers that use
 * an object.
 */
package app.util

import app.util.calendar.CalendarFactory
import app.util2.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@JvmField
val timeText: String = StringDecoder.decode("", "")

@JvmField
val spareText: String = StringDecoder.decode("", "")

@JvmField
val extraText: String = StringDecoder.decode("", "")

fun Long.formatDuration(): String {
    // Hours are not wrapped at 24, while minutes and seconds are taken mod 60. For example,
    // 90,061,000 ms gives 25, 1 and 1.
    val hours: Long = this.let { TimeUnit.MILLISECONDS.toHours(it) }
    val minutes: Long = this.let {
        TimeUnit.MILLISECONDS.toMinutes(it) % 60
    }
    val seconds: Long = this.let {
        TimeUnit.MILLISECONDS.toSeconds(it) % 60
    }
    return String.format(StringDecoder.decode("", ""), hours, minutes, seconds)
}


// 截取到小时：小时及以下清零，即当天零点
fun Long.truncateToHour(): Long {
    val calendar = CalendarFactory.create(this, Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

// 截取到分钟：分钟及以下清零，即整点
fun Long.truncateToMinute(): Long {
    // Second and millisecond are cleared after the factory call, so the result never has a
    // sub-minute part.
    val calendar = CalendarFactory.create(this, Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

// 截取到天：日设为 0 且时分秒清零，即上月最后一天零点
fun Long.truncateToDay(): Long {
    val calendar = CalendarFactory.create(this, Calendar.DATE, 0)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

// 获取时间所属年的第几周
fun Long.getWeekOfYear(): Int {
    // Week numbering follows the default locale's first day of the week and minimal days, so the
    // same instant can give a different week on another device.
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@getWeekOfYear
    }
    return calendar.get(Calendar.WEEK_OF_YEAR)
}

// 添加小时
fun Long.addHours(hours: Int): Long {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@addHours
    }
    // Adds elapsed hours and carries into days and months. For example, 23:00 plus 2 gives 01:00
    // the next day.
    calendar.add(Calendar.HOUR, hours)
    return calendar.timeInMillis
}

fun Long.addYears(years: Int): Long {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = this@addYears
    }
    // A day that does not exist in the target year is clamped. For example, Feb 29 plus one year
    // gives Feb 28.
    calendar.add(Calendar.YEAR, years)
    return calendar.timeInMillis
}

fun Long.formatTime(pattern: String): String {
    // A new formatter is built on each call. Locale.CHINA fixes the month and weekday names, while
    // the time zone is the default one.
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))
}

/** The time helpers above under the object name that callers use. */
object TimeUtils {
    fun truncateToHour(millis: Long) = millis.truncateToHour()
    fun formatTime(millis: Long, pattern: String) = millis.formatTime(pattern)
}
