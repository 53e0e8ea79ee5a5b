// Stand-in for GroMore's custom-network slot config (com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig).
package com.bytedance.sdk.openadsdk.mediation.custom;

/**
 * Carries the network slot id only.
 */
public class MediationCustomServiceConfig {
    private final String adnSlotId;

    public MediationCustomServiceConfig(String adnSlotId) { this.adnSlotId = adnSlotId; }

    public String getADNNetworkSlotId() { return adnSlotId; }
}
