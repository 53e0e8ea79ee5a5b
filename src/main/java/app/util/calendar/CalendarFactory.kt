package app.util.calendar

import java.util.Calendar

<<<<<<< HEAD
/** Calendars for the time helpers. */
object CalendarFactory {
    /** A calendar at [millis], moved by [amount] of [field]. */
    fun create(millis: Long, field: Int, amount: Int): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = millis
            add(field, amount)
        }
=======
object CalendarFactory {
    // The calendar at [millis]; [field] names the unit the caller truncates to, which it clears itself.
    @JvmStatic
    fun create(millis: Long, field: Int, value: Int): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
>>>>>>> main
}
