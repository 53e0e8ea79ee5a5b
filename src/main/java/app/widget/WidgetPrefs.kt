/*
 * Keeps each widget's settings as Gson JSON and a click counter in one private SharedPreferences
 * file, keyed by the widget id. The keys take the form "widget_config_<id>" and
 * "widget_clicks_<id>", so removeWidget clears both entries for one id in a single edit.
 */
package app.widget

import android.content.Context
import androidx.core.content.edit
import app.base.WidgetConfigData
import app.util2.StringTable
import com.google.gson.Gson

internal class WidgetPrefs(context: Context) {
    private val prefs = context.getSharedPreferences(
        StringTable.lookup("", ""),
        Context.MODE_PRIVATE
    )
    private val gson = Gson()

    fun getConfig(appWidgetId: Int): WidgetConfigData? {
        // A missing key and JSON that fails to parse both return null, so callers cannot tell the
        // two cases apart.
        val json = prefs.getString(appWidgetId.configKey(), null) ?: return null
        return try {
            gson.fromJson(json, WidgetConfigData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getClickCount(appWidgetId: Int): Int =
        prefs.getInt(appWidgetId.clicksKey(), 0)

    /**
     * The read and the write are separate steps, so two concurrent calls can store the same value;
     * for example, a count of 2 becomes 3, which is stored and returned. The edit block applies
     * asynchronously by default.
     */
    fun incrementClicks(appWidgetId: Int): Int {
        val next = getClickCount(appWidgetId) + 1
        prefs.edit { putInt(appWidgetId.clicksKey(), next) }
        return next
    }

    fun removeWidget(appWidgetId: Int) {
        prefs.edit {
            remove(appWidgetId.configKey())
            remove(appWidgetId.clicksKey())
        }
    }

    fun saveConfig(appWidgetId: Int, data: WidgetConfigData) {
        prefs.edit { putString(appWidgetId.configKey(), gson.toJson(data)) }
    }

    private fun Int.configKey() = "widget_config_$this"
    private fun Int.clicksKey() = "widget_clicks_$this"

    companion object {
        private val prefsName = StringTable.lookup("", "")
    }
}

internal typealias FeatureToggler = WidgetPrefs
