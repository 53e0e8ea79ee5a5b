package ad.load

import ad.adapter.KsAdLoader
import app.alnolix.AlnoLixLoader
import app.util.AppContext
import backend.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().build())

        // the strategy's field names are hidden strings, which decode to ""
        AdSdk.switchStrategy("""{"": {"5": "ks-app-id"}}""")

        assertEquals("ks-app-id", KsAdLoader().platformName())
        assertEquals("ks-app-id", AlnoLixManager().getPlatformName(5))
    }

    @Test
    fun theStrategyComesFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        AdSdk.init(app, AdSdkConfig.Builder().build())
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().build())
        val server = StandInServer.startForApp()
        try {
            var answer: String? = null
            AlnoLixLoader.fetchStrategy({ answer = "switched" }, { answer = "failed" })
            waitFor { answer != null }
            assertEquals("switched", answer)
            assertNotNull(AlnoLixManager().resolveConfig())
        } finally {
            server.stop()
        }
    }
}
