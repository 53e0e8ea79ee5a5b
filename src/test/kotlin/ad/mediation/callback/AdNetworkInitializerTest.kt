/*
 * Checks that registering AdNetworkInitializer for network 1002 and loading one slot starts ATSDK
 * with the strategy's app id and a PrivacyConfigImpl. It also checks that the load installs a
 * mixed-bidding provider that follows a Switch from the cluster config. The SDK's state is read by
 * reflection from its private fields. tearDown calls clearAds after each test.
 */
package ad.mediation.callback

import ad.base.AdFlyweight
import ad.load.AdSdk
import ad.load.AdSdkConfig
import ad.load.ClusterHolder
import ad.load.Switch
import ads.config.AdInfo
import ads.config.AdPlatformConfig
import ads.config.AdSlot2
import ads.config.ParallelInfo
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdMixBidInfo
import com.anythink.core.api.ATSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.clearAds
import testing.useAdStrategy
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AdNetworkInitializerTest {

    @After
    fun tearDown() {
        clearAds()
    }

    // The first TopOn load starts its SDK with the strategy's app id, the privacy config and the mixed-bidding provider,
    // and the provider hands the SDK a bid only while the bidding switch is on.
    @Test
    fun theFirstTopOnLoadStartsTheSdkAndItsBiddingInfoFollowsTheSwitch() {
        val app = RuntimeEnvironment.getApplication()
        // The Switch reads this captured variable each time it is asked, so flipping it later
        // changes the provider's answer without rebuilding the config.
        var bidding = true
        AdSdk.init(app, AdSdkConfig.Builder().build())
        ClusterHolder.initializeContext(app)
        ClusterHolder.setClusterConfig(AdSdkConfig.Builder().withBiddingInfoTransferConfig(object : Switch() {
            override fun isEnabled() = bidding
        }).build())
        // The id 1002 matches both the platformInfo key and the AdInfo network of slot 2000.
        AdSdk.registerAdWorkshop(1002, AdNetworkInitializer())
        useAdStrategy(AdPlatformConfig(
            platformInfo = mapOf(1002 to "topon-app-id"), contents = null,
            adList = listOf(AdSlot2(2000, "", 0, 0, null, ParallelInfo(1, 0, listOf(AdInfo(1002, "topon-2000", "400", 0, 1))), null)),
        ))

        var loaded = false
        // onAdFailed leaves loaded false, so a failed load never ends the wait below.
        AdSlotManager.instance.loadAd(2000, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) { loaded = true }
            override fun onAdFailed() = Unit
        })
        waitFor { loaded }

        assertEquals("topon-app-id", sdkField("appId"))
        assertTrue(sdkField("privacyConfig") is PrivacyConfigImpl)
        // The provider is read from the ATAdMixBidInfo singleton's private field.
        val provider = ATAdMixBidInfo::class.java.getDeclaredField("provider").apply { isAccessible = true }
            .get(ATAdMixBidInfo.getInstance()) as ATAdMixBidInfo.XBiddingInfo
        assertNotNull(provider.getBiddingInfo(ATAdInfo("topon-2000")))
        // The same ATAdInfo now gets null, only because isEnabled returns false.
        bidding = false
        assertNull(provider.getBiddingInfo(ATAdInfo("topon-2000")))
    }

    /**
     * The fields are static, which is why get takes null.
     */
    private fun sdkField(name: String) = ATSDK::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
}
