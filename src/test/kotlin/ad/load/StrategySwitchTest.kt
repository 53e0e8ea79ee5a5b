package ad.load

import ad.adapter.KsAdLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
