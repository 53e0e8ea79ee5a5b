/*
 * Turns a date into a relative day label by comparing calendar days in the default time zone: one
 * decoded label each for today, tomorrow and the day after. Any other date gets an empty string.
 */
package app.navigation

import app.util2.StringTable
import java.util.Calendar
import java.util.Date

object DateLabels {
    @JvmStatic
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Time of day is ignored; for example, 31 December and 1 January share a day-of-year check
        // only if the years also match, which they don't.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }


    fun formatDayLabel(date: Date?): String {
        val cal = Calendar.getInstance()
        cal.time = date


        val today = Calendar.getInstance()
        // Calendar.add rolls over month and year ends, so on 31 December "tomorrow" is 1 January
        // of the next year.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val theDayAfterTomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }
        return when {
            isSameDay(cal, today) -> StringTable.decode("", "")
            isSameDay(cal, tomorrow) -> StringTable.decode("", "")
            isSameDay(cal, theDayAfterTomorrow) -> StringTable.decode("", "")
            else -> ""
        }
    }
}
