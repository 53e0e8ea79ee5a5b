/*
 * Base foreground service with a shared notification setup that subclasses can override through
 * the channel id, channel name and notification id. buildNotification and
 * createNotificationChannel both read getChannelId(), so notifications built here belong to the
 * channel created here. Neither method posts or registers anything; callers do that.
 */
package app.protocol

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import app.util2.StringDecoder

open class ForegroundNotificationService : LifecycleService() {

    open fun getChannelId(): String = StringDecoder.decode("", "")

    open fun getChannelName(): String = StringDecoder.decode("", "")

    open fun getNotificationId(): Int = 6111

    fun buildNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, getChannelId()).apply {
            setPriority(NotificationCompat.PRIORITY_MAX)
            setOngoing(true)
            setGroupSummary(false)
            setAutoCancel(false)
            // The pattern holds only a zero initial delay and no on-duration, and with no sound
            // set the alert stays quiet.
            val vibrate = longArrayOf(0L)
            setVibrate(vibrate)
            setSound(null)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(): NotificationChannel {
        return NotificationChannel(
            getChannelId(),
            getChannelName(),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = ""
            val vibrationPattern = longArrayOf(0L)
            setVibrationPattern(vibrationPattern)
            setSound(null, null)
            enableVibration(true)
        }
    }
}
