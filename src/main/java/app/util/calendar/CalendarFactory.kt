package app.util.calendar

import java.util.Calendar

object CalendarFactory {
    // The calendar at [millis] with [field] set to [value].
    @JvmStatic
    fun create(millis: Long, field: Int, value: Int): Calendar = Calendar.getInstance().apply { timeInMillis = millis; set(field, value) }
}
