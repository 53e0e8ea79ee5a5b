package app.util.calendar

import java.util.Calendar

/** Calendars for the time helpers. */
object CalendarFactory {
    /** A calendar at [millis], moved by [amount] of [field]. */
    fun create(millis: Long, field: Int, amount: Int): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = millis
            add(field, amount)
        }
}
