/*
 * Drives a home-screen widget whose single layout opens an activity when tapped. Every refresh
 * path builds its views through createRemoteViews in the companion object: onUpdate for the ids
 * the system passes, and updateAllWidgets for all placed instances. Other code can call
 * updateAllWidgets without a provider instance. onReceive runs a full refresh when the broadcast
 * action matches a looked-up string. The enable, disable, delete and options callbacks only log.
 */
package app.ads2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import app.ads2.StringLookup.lookup
import app.events.EventNameBuilder
import com.app.mobile.ui.core.R

class AdWidgetProvider : AppWidgetProvider() {
    val TAG: String = lookup("", "")

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, lookup("", ""))
        // A null intent makes the comparison false, so no refresh happens; super.onReceive still
        // runs afterwards so the framework can dispatch update, delete and enable callbacks.
        if (lookup("", "") == intent?.getAction()) {
            Log.i(TAG, "Extras size: " + intent?.getExtras()?.size())
            updateAllWidgets(context)
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(TAG, lookup("", ""))
        // A null id array or manager skips the loop, leaving existing widgets untouched.
        appWidgetIds?.forEach { appWidgetId ->
            appWidgetManager?.updateAppWidget(
                appWidgetId,
                createRemoteViews(appWidgetId, context)
            )
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(TAG, appWidgetId.toString() + " 小部件选项更新")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach {
            Log.i(TAG, it.toString() + " 小部件被删除")
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i(TAG, lookup("", ""))
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(TAG, lookup("", ""))
    }

    companion object {

        fun createRemoteViews(
            appWidgetId: Int,
            context: Context?
        ): RemoteViews {
            // The implicit intent's action is the package name joined to the action suffix.
            // Request code 0 and an identical intent mean every widget resolves to the same
            // PendingIntent; FLAG_IMMUTABLE satisfies the mutability flag that newer Android
            // targets require.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent(
                    EventNameBuilder.build(context?.packageName, ".action.LAUNCHER")
                ), PendingIntent.FLAG_IMMUTABLE
            )
            val views = RemoteViews(
                context?.packageName,
                R.layout.Dz2zzz696Dz
            )
            views.setOnClickPendingIntent(R.id.H155lHll1ll, pendingIntent)
            // Calls the int setter whose method name comes from lookup on that view, with argument
            // 0, when the host applies the views.
            views.setInt(
                R.id.D586zDz2zzz,
                lookup("", ""),
                0
            )
            return views
        }

        fun updateAllWidgets(context: Context?) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // The context must be non-null here; a null context throws before any widget is
            // touched.
            val componentName = ComponentName(
                context!!,
                AdWidgetProvider::class.java
            )
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            // The ComponentName overload of updateAppWidget replaces the views of every instance
            // of this provider, so each pass applies the same layout to all of them.
            appWidgetIds?.forEach {
                appWidgetManager.updateAppWidget(
                    componentName,
                    createRemoteViews(it, context)
                )
            }
        }
    }
}
