package app.util.calendar

import java.util.Calendar

object CalendarFactory {
    // The calendar at [millis]; [field] names the unit the caller truncates to, which it clears itself.
    @JvmStatic
    fun create(millis: Long, field: Int, value: Int): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
}
