/*
 * Asks for calendar access and writes a week of 20:00 events into the first calendar that the
 * provider lists. The check and the request share one permission array. scheduleNightEvents
 * inserts one event per day, plus a reminder row when an alert is wanted. Nothing checks for
 * existing events, so each call adds seven more.
 */
package calendar

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

/** Evening reminders in the device calendar, so the user comes back for the next withdrawal. */
object CalendarHelper {
    private val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    private const val DAYS = 7
    private const val HOUR = 20

    /**
     * A null activity counts as not granted. Both read and write must be granted.
     */
    fun hasCalendarPermissions(activity: Activity?): Boolean = activity != null && permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestCalendarPermissions(activity: Activity?) {
        activity ?: return
        // Uses request code 0; the answer reaches the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, permissions, 0)
    }

    /** One event each evening of the coming week in the first calendar, with an alert when [withAlarm]. */
    fun scheduleNightEvents(activity: Activity?, withAlarm: Boolean) {
        activity ?: return
        val resolver = activity.contentResolver
        // With no cursor or no calendar row, the method returns before writing anything.
        val calendarId = resolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
        )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
        val title = activity.applicationInfo.loadLabel(activity.packageManager).toString()
        for (day in 1..DAYS) {
            // Days run from 1 to 7, so today gets no event. For example, on a Monday at 15:10, day
            // 1 gives Tuesday 20:00:00.000 local time; adding to DAY_OF_YEAR rolls over months and
            // years.
            val start = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, day)
                set(Calendar.HOUR_OF_DAY, HOUR)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DTSTART, start)
                // Each event lasts 30 minutes: 30*60*1000 = 1,800,000 ms after the start.
                put(CalendarContract.Events.DTEND, start + 30 * 60 * 1000L)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, if (withAlarm) 1 else 0)
            }
            // The new row's id is the last segment of the returned URI. A failed insert gives null
            // and no reminder.
            val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.lastPathSegment?.toLongOrNull()
            if (withAlarm && eventId != null) {
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    // 0 minutes puts the alert at the event's start.
                    put(CalendarContract.Reminders.MINUTES, 0)
                    put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                })
            }
        }
    }
}
