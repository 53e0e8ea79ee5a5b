/*
 * Holds the app's remote configuration in memory, reading it lazily from the preference store and
 * refreshing it over the network. loadConfig fills the shared cachedConfig from the stored JSON
 * only while nothing is cached, and the feature checks read their switches through it. fetchConfig
 * replaces the cache on a successful response, then pushes the new widget, shortcut and map key
 * settings outward. currentDimensions reads cachedConfig directly, so it gives defaultConfig until
 * a load, fetch or setCachedConfig fills it.
 */
package app.base

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import address.ApiClient
import address.ApiCommonHolder
import app.context.AppContexts as AppContext
import eventbus.Publisher
import eventbus.ServiceLocator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.LogHolder
import app.prefs.PreferenceStore
import app.shortcut.ShortcutHelper
import strings.StringTable
import strings.StringConcat
import app.widget.WidgetPinner

object AppConfigManager {
    private var cachedConfig: AdConfig? = null

    /**
     * Storage is read only while cachedConfig is null and the key exists; once a config is cached,
     * later writes to the stored string are ignored until cachedConfig is replaced.
     */
    fun loadConfig(): AdConfig? {
        if (cachedConfig == null && PreferenceStore.getInstance().contains(CONFIG_KEY)) {
            val raw = PreferenceStore.getInstance().getString(CONFIG_KEY, null)
            cachedConfig = parseSettings(raw)
        }
        return cachedConfig
    }

    /**
     * Does not call loadConfig, so a stored but not yet loaded config is not seen here.
     */
    fun currentDimensions(): Dimensions {
        return cachedConfig?.dimensions ?: defaultConfig
    }

    fun isCacheEnabled(): Boolean {
        val p = loadConfig()?.widgetConfig
        // True only when the widget config's type is 1 and the stored boolean flag is false or
        // absent; a null config or widget config gives false.
        return (p != null && p.type == 1) && !PreferenceStore.getInstance().getBoolean(StringTable.get("",""), false)
    }

    fun setCachedConfig(config: AdConfig?) {
        cachedConfig = config
    }

    /**
     * A null config or shortcut section compares null with 1 and yields false.
     */
    fun isPreloadEnabled(): Boolean = loadConfig()?.recallShortcut?.switchState == 1

    // Requests the app config; a successful response is stored, cached and applied to the widget,
    // the shortcuts and the map app key.
    fun fetchConfig() {
        val request = GetAppCfg.GetAppCfgRequest.newBuilder()
            .setCommon(ApiCommonHolder.common.commonParams())
            .build()
        val owner = ProcessLifecycleOwner.get()
        createLifecycleScope("","",owner,owner).launch {
            val responseType = typeRefOf(Response.CommonResponse::class.java)
            buildFetchFlow<Response.CommonResponse>(
                "","",
                responseType,
                ApiClient.postMessage(StringTable.get("",""), request),
                responseType
            ).catch { cause -> }
             .collect { response ->
                if (response.code == 200) {
                     val raw = GetAppCfg.GetAppCfgResponse.parseFrom(response.data.value)
                         .content
                    val jsonString = ApiClient.unwrap(raw)
                    LogHolder.log(StringConcat.concat("app config:",jsonString))
                    // An empty string leaves the stored and cached config untouched, so the
                    // previous config stays in effect.
                    if (jsonString.isNotEmpty()) {
                        PreferenceStore.getInstance().putString(StringTable.get("",""), jsonString)
                        // When this parses to non-null, the loadConfig calls below return it
                        // without reading storage.
                        cachedConfig = parseSettings(jsonString)
                        WidgetPinner.requestPinWidget(
                            AppContext.getInstance().context, loadConfig()?.widgetConfig
                        )
                         ShortcutHelper.updateShortcuts(
                             AppContext.getInstance().context, loadConfig()?.recallShortcut
                         )
                         // The key is posted as a MapAppKeyEvent, keyed by the event class's name,
                         // only when it is non-null and non-empty.
                         val mapAppKey = loadConfig()?.mapAppKey
                         if (!mapAppKey.isNullOrEmpty()) ServiceLocator.get(
                             Publisher::class.java
                         ).post(MapAppKeyEvent::class.java.name, MapAppKeyEvent(mapAppKey), 0L)
                     }
                 }
             }
         }
     }

    val CONFIG_KEY: String = StringTable.get("","")
    /**
     * Built on first access and then reused by every currentDimensions call that finds no cached
     * config.
     */
    val defaultConfig: Dimensions by lazy {
        Dimensions(666, 666, 1332, 1332, 5000, listOf(5000, 10000), 100)
    }
    val defaultRules: WidgetConfig by lazy {
        WidgetConfig(
            1,
            StringTable.get("",""),
            2,
            StringTable.get("",""),
            StringTable.get("",""),
            HashMap<String,String>().apply { put(StringTable.get("",""), StringTable.get("","")) }
        )
    }
}
