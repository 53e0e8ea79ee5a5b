/*
 * Asks the launcher to pin a ClickWidgetProvider widget, but only when a config is given, caching
 * is enabled and the ad checks pass; every other path reports an event through EventReporter.
 * Before the request it takes a snapshot of the provider's widget ids. If the request goes
 * through, it waits 20 seconds on the main looper and compares the ids again to record in
 * Analytics whether a widget was added. The shared appWidgetManager field is set by
 * requestPinWidget and read by checkNewWidgets, so the check relies on a request having run first.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.ads.AdSuppressionCheck
import app.base.AppConfigManager
import app.base.WidgetConfigData
import app.events.EventReporter
import app.util.ToastHelper
import app.util2.StringTable
import app.availability.AdAvailability
import app.analytics.Analytics

object WidgetPinner {

    var appWidgetManager: AppWidgetManager? = null

    /**
     * The lazy value is computed once, on first access, so later changes in ad availability,
     * suppression or ad blocking are not seen for the rest of the process.
     */
    val isPinSupported by lazy {
        AdAvailability.isAvailable()
            && !AdSuppressionCheck.isSuppressed()
            && (!app.dialog.NetworkUtils.isAdBlocked())
    }

    fun requestPinWidget(context: Context, config: WidgetConfigData?) {
        appWidgetManager = AppWidgetManager.getInstance(context)

        if (config != null
            && AppConfigManager.isCacheEnabled()
            && isPinSupported
        ) {
            // isRequestPinAppWidgetSupported and requestPinAppWidget exist only from API 26, so
            // older devices skip straight to reporting the event.
            if (Build.VERSION.SDK_INT >= 26) {
                val supported = appWidgetManager?.isRequestPinAppWidgetSupported == true
                if (supported) {
                    val provider = ComponentName(context, ClickWidgetProvider::class.java)
                    // This snapshot lets the delayed check tell which ids appeared after the
                    // request, rather than counting widgets that were already placed.
                    val beforeIds = appWidgetManager?.getAppWidgetIds(provider) ?: intArrayOf()
                    try {
                        // A true return only means the pin prompt was shown, not that the user
                        // accepted it, so the outcome can only be learned by the later id
                        // comparison.
                        if (appWidgetManager?.requestPinAppWidget(provider, null, null) == true) {
                            // Give the user time to place the widget before checking whether it was added
                            Handler(Looper.getMainLooper()).postDelayed({
                                checkNewWidgets(context, config, provider, beforeIds)
                            }, 20000L)
                        } else {
                            ToastHelper.showText(StringTable.lookup("", ""))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastHelper.showText(StringTable.lookup("", ""))
                    }
                } else {
                    EventReporter.trackLogin(StringTable.lookup("", ""))
                }
            } else {
                EventReporter.trackLogin(StringTable.lookup("", ""))
            }
        } else {
            EventReporter.trackLogin(StringTable.lookup("", ""))
        }
    }

    // Compares the provider's widget ids with those seen before the pin request
    // and records whether a new widget was added.
    fun checkNewWidgets(
        context: Context,
        config: WidgetConfigData?,
        provider: ComponentName,
        beforeIds: IntArray
    ) {
        // For example, before [3, 5] and after [3, 5, 8] gives newIds [8] and records true, while
        // a dismissed prompt leaves the ids equal and records false.
        val afterIds = appWidgetManager?.getAppWidgetIds(provider) ?: intArrayOf()
        val newIds = afterIds.filterNot { it in beforeIds }

        if (newIds.isNotEmpty()) {
            val analytics = Analytics.get()
            analytics.putBoolean(StringTable.lookup("", ""), true)
            EventReporter.trackLogin(StringTable.lookup("", ""))
        } else {
            val analytics = Analytics.get()
            analytics.putBoolean(StringTable.lookup("", ""), false)
            EventReporter.trackLogin(StringTable.lookup("", ""))
        }
    }
}
