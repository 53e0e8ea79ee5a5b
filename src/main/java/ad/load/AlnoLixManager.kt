/*
 * Picks the ad platform configuration and makes sure the platforms it lists are initialized.
 * resolveConfig prefers a strategy set through setStrategy or cached in preferences, unless the
 * cluster config forces the default strategy. Otherwise it falls back to the default config parsed
 * from the cluster settings' asset text. Both configs are kept in fields after the first parse,
 * and each new parse triggers activatePlatforms.
 */
package ad.load

import ad.base.AdRegistry
import ads.config.AdPlatformConfig
import ads.config.AdConfigJson
import app.util2.StringTable
import app.log.Logging

class AlnoLixManager {
    private val cacheKey: String

    /**
     * Set by setStrategy or parsed from preferences; once non-null, resolveConfig returns it
     * without rereading preferences.
     */
    private var strategyConfig: AdPlatformConfig? = null

    /**
     * Parsed from the cluster settings' asset text on first need and reused on later calls.
     */
    private var defaultConfig: AdPlatformConfig? = null

    companion object {
        /**
         * Lazy singleton, so both cached configs are shared by every caller.
         */
        val instance: AlnoLixManager by lazy { AlnoLixManager() }
    }

    init {
        cacheKey = StringTable.decrypt("", "")
    }

    fun getPlatformName(platformCode: Int): String? {
        val configData = resolveConfig()
        val name = configData?.platformInfo?.get(platformCode)
        Logging.tag(StringTable.decrypt("", "")).info("${StringTable.decrypt("", "")}$name")
        return name
    }

    fun resolveConfig(): AdPlatformConfig? {
        val holder = ClusterHolder
        val config = holder.getClusterConfig()
        // Unless the cluster forces the default strategy, a switched or cached strategy wins
        if (!config.defaultStrategy && strategyConfig != null) {
            activatePlatforms(strategyConfig!!.contents)
            return strategyConfig
        }

        if (!config.defaultStrategy) {
            val cached = Analytics.PreferenceStore.getInstance().getString(cacheKey, "")
            if (!cached.isNullOrEmpty()) {
                strategyConfig = AdConfigJson.fromJson(cached)
                activatePlatforms(strategyConfig?.contents)
                Logging.tag(StringTable.decrypt("", "")).info("${StringTable.decrypt("", "")}$strategyConfig")
                return strategyConfig
            }
        }

        // Reached when the default strategy is forced or no strategy exists; a cached default is
        // returned without activating its platforms again.
        if (defaultConfig != null) {
            return defaultConfig!!
        }

        val fallback = holder.getClusterConfig().settings?.loadAssetText()
        if (!fallback.isNullOrEmpty()) {
            defaultConfig = AdConfigJson.fromJson(fallback)
            activatePlatforms(defaultConfig?.contents)
            Logging.tag(StringTable.decrypt("", "")).info("${StringTable.decrypt("", "")}$defaultConfig")
            return defaultConfig
        }

        return null
    }

    fun activatePlatforms(platformList: List<Int>?) {
        // A null list does nothing; unknown codes are logged and skipped, and initializers that
        // report delayed init done are left alone.
        if (platformList == null) return

        for (code in platformList) {
            val initializer = AdRegistry.getInitializer(code)
            if (initializer == null) {
                Logging.tag(StringTable.decrypt("", "")).warn(StringTable.decrypt("", "") + code)
                continue
            }

            if (initializer.isDelayedInitDone() && initializer.isDelayedInitDone()) {
                continue
            }
            Logging.tag(StringTable.decrypt("", "")).warn(StringTable.decrypt("", "") + code)
            initializer.ensureInitialized(ClusterHolder.getContext())
        }
    }

    fun setStrategy(strategy: String) {
        // Unparseable input leaves the current strategy and stored value unchanged; only a parsed
        // strategy is persisted, as its raw string.
        val config = AdConfigJson.fromJson(strategy)
        if (config != null) {
            strategyConfig = config
            activatePlatforms(config.contents)
            Analytics.PreferenceStore.getInstance().putString(cacheKey, strategy)
            Logging.tag(StringTable.decrypt("", "")).info(StringTable.decrypt("", "") + strategy)
        } else {
            Logging.tag(StringTable.decrypt("", "")).warn(StringTable.decrypt("", ""))
        }
    }
}
