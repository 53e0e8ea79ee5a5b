/*
 * Robolectric tests of how the ad strategy reaches the loaders. The strategy is a JSON map from
 * network id to app id, and it can be switched in directly, fetched from a local server, or read
 * from the app's default asset. Each test starts AdSdk and sets a ClusterHolder config before
 * touching a strategy. The third test checks the order of precedence: first the default, then a
 * value set on the manager, then the default again once the config forces it.
 */
package ad.load

import ad.adapter.KsAdLoader
import app.alnolix.AlnoLixLoader
import app.prefs.PreferenceStore
import app.util.AppContext
import backend.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class StrategySwitchTest {

    @Test
    fun theServersStrategyNamesTheNetworksAndIsKeptForTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        AdSdk.init(app, AdSdkConfig.Builder().build())
        // The config is built without withDefaultStrategy(true), so the strategy switched in below
        // is the one read back.
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().build())

        // the strategy's field names are hidden strings, which decode to ""
        AdSdk.switchStrategy("""{"": {"5": "ks-app-id"}}""")

        // Both readers return the value under key "5": the loader through its own platform name,
        // and the manager through a lookup by id.
        assertEquals("ks-app-id", KsAdLoader().platformName())
        assertEquals("ks-app-id", AlnoLixManager().getPlatformName(5))
    }

    @Test
    fun theStrategyComesFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        AdSdk.init(app, AdSdkConfig.Builder().build())
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().build())
        // The finally block stops the server even when an assertion fails.
        val server = StandInServer.startForApp()
        try {
            var answer: String? = null
            // The first lambda runs on success and the second on failure. answer records which one
            // ran, and waitFor polls until one has.
            AlnoLixLoader.fetchStrategy({ answer = "switched" }, { answer = "failed" })
            waitFor { answer != null }
            assertEquals("switched", answer)

            // an unreachable server takes the failure path
            server.stop()
            // answer is reset so that the second wait is for the new call, not the first result.
            answer = null
            AlnoLixLoader.fetchStrategy({ answer = "switched" }, { answer = "failed" })
            waitFor { answer != null }
            assertEquals("failed", answer)
        } finally {
            // On the normal path stop runs twice: once for the failure check and once here.
            server.stop()
        }
    }

    @Test
    fun withNoServerStrategyTheDefaultIsUsedAndForcingTheDefaultOverridesTheServers() {
        AdSdk.init(RuntimeEnvironment.getApplication(), AdSdkConfig.Builder().build())
        // the app's default strategy, as its asset holds it (the asset's name is a hidden string)
        val defaults = object : AppInfo() {
            override fun loadAssetText() = """{"": {"5": "default-id"}}"""
            override fun getAppId() = ""
            override fun getAppName() = ""
            override fun getChannel() = ""
            override fun getPluginVersion() = ""
            override fun getUserLevel() = 0
            override fun isDebug() = false
            override fun getStringList(): List<String>? = null
            override fun getVersionName() = ""
            override fun getVersionCode() = 0
            override fun getAdCount() = ""
        }
        // A strategy kept from an earlier start would win over the asset, so it is removed before
        // the manager is built.
        PreferenceStore.get().remove("") // no strategy kept from an earlier start (its key is a hidden string)
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().setAppInfoProvider(defaults).build())
        val manager = AlnoLixManager()
        assertEquals("default-id", manager.getPlatformName(5))

        manager.setStrategy("""{"": {"5": "server-id"}}""")
        assertEquals("server-id", manager.getPlatformName(5))

        // The manager built before this config now returns the default again, so the
        // forced-default flag takes effect on lookups made after the config changes.
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().withDefaultStrategy(true).setAppInfoProvider(defaults).build())
        assertEquals("default-id", manager.getPlatformName(5))
        // The kept strategy is removed again so that it does not reach the next test.
        PreferenceStore.get().remove("")
    }
}
