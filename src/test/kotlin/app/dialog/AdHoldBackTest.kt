/*
 * Emits marketing-risk verdicts on the user-info collector and checks the ad-blocked flag. The
 * flag is set only for ad type 2, not for ad type 1. The test resets the app-wide flags at the
 * start and the end.
 */
package app.dialog

import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.Response
import app.availability.AdAvailability
import app.userinfo.UserInfoCache
import app.util.AppContext
import com.google.protobuf.Any
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdHoldBackTest {

    /**
     * A code-200 CommonResponse whose data packs a GetMarketingResp into Any, with one rule in the
     * risk map and the given ad type.
     */
    private fun verdict(adType: Int) = Response.CommonResponse.newBuilder()
        .setCode(200)
        .setData(
            Any.pack(
                GetMarketingRisk.GetMarketingResp.newBuilder()
                    .setRiskManagerModel(
                        GetMarketingRisk.RiskManagerModel.newBuilder().putRiskMap("rule", "hit").setAdType(adType)
                    )
                    .build()
            )
        )
        .build()

    @Test
    fun onlyTheHighestMarketingRiskHoldsAdsBack() {
        AppContext.setContext(RuntimeEnvironment.getApplication())
        // Starts from "not blocked" so a flag left over from another test cannot decide the first
        // assert.
        NetworkUtils.adBlocked = false

        // The flag is read right after emit returns, with no wait, so the verdict must be handled
        // by then.
        runBlocking { UserInfoCache.MarketingResponseCollector.INSTANCE.emit(verdict(1)) }
        assertEquals(false, NetworkUtils.isAdBlocked())

        runBlocking { UserInfoCache.MarketingResponseCollector.INSTANCE.emit(verdict(2)) }
        assertEquals(true, NetworkUtils.isAdBlocked())
        // Both app-wide flags are put back so later tests start with ads allowed.
        NetworkUtils.adBlocked = false
        AdAvailability.available = true
    }
}
