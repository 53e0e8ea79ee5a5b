package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.MediationConstant
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class GdtS2SCustomerRewardTest {

    @Test
    fun withNoBidTheAdapterGroMoreCreatesByNameAnswersLoadFailed() {
        // GroMore makes its custom adapters from the class name in its console config
        val adapter = Class.forName("com.b.w.ad.gromore.tencent.s2sbidding.adapter.GdtS2SCustomerReward")
            .getDeclaredConstructor().newInstance() as MediationCustomRewardVideoLoader

        // the bid endpoint is a hidden string here, so no bid comes back
        adapter.load(RuntimeEnvironment.getApplication(), AdSlot.Builder().build(), MediationCustomServiceConfig("gdt-slot"))

        waitFor { adapter.lastEvent != null }
        assertEquals("failed: 40000", adapter.lastEvent?.substringBeforeLast(' '))
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY, adapter.isReadyCondition())
    }
}
