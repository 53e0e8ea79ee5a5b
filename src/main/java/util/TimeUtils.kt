package util

import java.util.Calendar

object TimeUtils {
    // The calendar at the given time with one field set to a value.
    fun getCalendar(timeMillis: Long, field: Int, value: Int): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(field, value)
        }
}
