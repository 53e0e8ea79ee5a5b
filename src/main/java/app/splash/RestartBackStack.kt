package app.splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import app.adreporter.AdManagerHolder
import app.envcheck.AdConfig
import app.base.ActivityTracker
import app.shortcut.ShortcutHelper
import app.util2.StringTable
import kotlinx.coroutines.delay
import neo.android.ctscroge.tjb.main.MainActivity

suspend fun restartBackStack(activity: SplashActivity) {
    AdManagerHolder.getInstance().start()
    if (!AdConfig.isSupported()) delay(300)
    TaskStackBuilder.create(activity).apply {
        if (ActivityTracker.getInstance().foregroundActivityCount > 1
            && activity.source != StringTable.decode("", "")
        ) {
            // keep the current back stack
        } else {
            addNextIntent(Intent(activity, MainActivity::class.java).apply {
                if (activity.source == StringTable.decode("", "")) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                putExtra(StringTable.decode("", ""), activity.source)
            })
        }
        val source = activity.source
        if (source != null
            && source.startsWith(StringTable.decode("", ""))
            && activity.source != StringTable.decode("", "")
        ) {
            addNextIntent(
                ShortcutHelper.createShortcutIntent(
                    activity,
                    source.removePrefix(StringTable.decode("", "")),
                    StringTable.decode("", "")
                )
            )
        }
        val intents = intents
        if (intents.isNotEmpty()) {
            try {
                val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_ONE_SHOT
                getPendingIntent(0, pendingFlags).send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }
    }
    activity.finish()
}
