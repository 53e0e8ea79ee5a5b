/*
 * Posts one custom-layout heads-up notification and vibrates the device, but only when the session
 * tag matches one of a fixed set of decoded values. showNotification reports tracking events, then
 * picks a RemoteViews layout from the session tag, and for two tags also from
 * SplashPrefs.getStyle(). It then makes a tap on the layout open an activity through a
 * launcher-action intent, creates the channel on API 26 and above, and posts the notification.
 * setProgressText fills a text view on two of the layouts with a ratio taken from
 * AppConfigManager's current dimensions.
 */
package app.reward.dialog

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.events.EventReporter
import app.util2.StringDecoder
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.getSessionTag
import app.base.AppConfigManager
import app.events.EventNameBuilder

/**
 * Show retained user alert
 */
object NotificationHelper {
    @JvmField
    val CHANNEL_ID = StringDecoder.decode("", "")

    @JvmField
    val CHANNEL_NAME = StringDecoder.decode("", "")
    /**
     * The same value serves as the notification id in notify and as the setDefaults mask, so each
     * post replaces the previous notification with id 1.
     */
    const val DEFAULT_FLAG = 1

    fun showNotification(context: Context) {
        // If the tag matches none of these values, nothing happens at all: no events are tracked,
        // no notification is posted and there is no vibration.
        if (getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
            || getSessionTag() == StringDecoder.decode("", "")
        ) {
            EventReporter.trackLogin(StringDecoder.decode("", ""))
            val notificationManager : NotificationManager = context.getSystemService(StringDecoder.decode("", "")) as NotificationManager
            // Both outcomes only pick which event is tracked, and posting goes ahead even when
            // notifications are disabled.
            if (notificationManager.areNotificationsEnabled()) {
                EventReporter.trackLogin(StringDecoder.decode("", ""))
            } else {
                EventReporter.trackLogin(StringDecoder.decode("", ""))
            }
            val packageName = context.packageName
            // Stays null when the tag passes the guard but matches no branch below, and then the
            // click wiring is skipped and setContent receives null.
            var contentView : RemoteViews? = null
            // Pick the notification layout for the current session tag
            when(getSessionTag()) {
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") -> {
                    contentView = RemoteViews(packageName, R.layout.D900fDffff1)
                }
                StringDecoder.decode("", "") -> {
                    contentView = RemoteViews(packageName, R.layout.DppDp0192pp)
                }
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") -> {
                    // A style outside 1 to 3 leaves contentView null.
                    when(SplashPrefs.getStyle()) {
                        1 -> contentView = RemoteViews(packageName, R.layout.Dff554Df1ff)
                        2 -> contentView = RemoteViews(packageName, R.layout.DffDf527f1f)
                        3 -> contentView = RemoteViews(packageName, R.layout.Dfff1Dff316)
                    }
                }
                StringDecoder.decode("", "") -> {
                    contentView = RemoteViews(packageName, R.layout.Duu3417Duuu)
                }
                StringDecoder.decode("", "") -> {
                    contentView = RemoteViews(packageName, R.layout.D600z2zDzzz)
                }
                // Only these two layouts get the ratio text from setProgressText.
                StringDecoder.decode("", "") -> {
                    contentView = RemoteViews(packageName, R.layout.DDz2zzz433z)
                    setProgressText(contentView)
                }
                StringDecoder.decode("", "") -> {
                    contentView = RemoteViews(packageName, R.layout.DdDddd900d5)
                    setProgressText(contentView)
                }
            }
            val intent = Intent(EventNameBuilder.build(context.packageName, ".action.LAUNCHER"))
            // The tag is appended to the extra's value, so a tag "x" gives
            // "novice_detain_notification_x".
            intent.putExtra(StringDecoder.decode("",""), "novice_detain_notification_${getSessionTag()}")

            // From API 31 on, a PendingIntent must state its mutability, so there FLAG_IMMUTABLE
            // is used on its own.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            // The request code is elapsed time truncated to Int, so successive calls usually get
            // distinct PendingIntents instead of reusing one.
            contentView?.setOnClickPendingIntent(R.id.I3890iiiIii,
                PendingIntent.getActivity(context, SystemClock.elapsedRealtime().toInt(), intent, flags))
            // Runs on every call, but once a channel with this id exists, Android keeps its
            // user-visible importance and vibration settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                channel.enableVibration(true)
                // 0 ms delay, 500 ms on, 500 ms off, 500 ms on.
                val longArray = longArrayOf(0L, 500L, 500L, 500L)
                channel.vibrationPattern = longArray
                notificationManager.createNotificationChannel(channel)

            }
            // The vibrate pattern and priority here apply below API 26, where there is no channel.
            // After 5000 ms the notification is removed, and a tap also removes it.
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.A0oo42oooA)
                .setContent(contentView)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVibrate(longArrayOf(0L, 500L, 500L, 500L))
                .setDefaults(DEFAULT_FLAG)
                .setTimeoutAfter(5000)
                .setAutoCancel(true)
            val manager = context.getSystemService(StringDecoder.decode("", "")) as NotificationManager
            manager.notify(DEFAULT_FLAG, builder.build())
            // Vibrates directly as well as through the notification, and the repeat index -1 plays
            // the pattern once.
            val vibrator = context.getSystemService(StringDecoder.decode("", "")) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 500L, 500L, 500L), -1))
            } else {
                vibrator.vibrate(longArrayOf(0L, 500L, 500L, 500L), -1)
            }
        }
    }

    /**
     * 进度换算
     */
    fun setProgressText(notificationLayout : RemoteViews) {
        val progressManager = AppConfigManager
        // Float division of bottomPadding by rightPadding, for example 30 and 40 give "0.75". A
        // zero rightPadding yields "Infinity" or "NaN" text.
        notificationLayout.setTextViewText(R.id.L872zLzz2zz,
            "${progressManager.currentDimensions().bottomPadding.toFloat() / progressManager.currentDimensions().rightPadding}")
    }
}
