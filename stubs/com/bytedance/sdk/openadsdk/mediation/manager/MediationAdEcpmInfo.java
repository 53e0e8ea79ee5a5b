// Stand-in for GroMore's price details of the shown ad (com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo).
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * Most getters return fixed empty values, the bidding type is always 0, and the request id is a
 * fresh random UUID for each instance.
 */
public class MediationAdEcpmInfo {
    private final String sdkName, slotId, ecpm, requestId = UUID.randomUUID().toString();

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm) { this.sdkName = sdkName; this.slotId = slotId; this.ecpm = ecpm; }

    public String getSdkName() { return sdkName; }
    public String getCustomSdkName() { return ""; }
    public String getSlotId() { return slotId; }
    public String getEcpm() { return ecpm; }
    /** 0: a waterfall (not bidding) fill. */
    public int getReqBiddingType() { return 0; }
    public String getErrorMsg() { return ""; }
    public String getRequestId() { return requestId; }
    public String getRitType() { return ""; }
    public String getAbTestId() { return ""; }
    public String getScenarioId() { return ""; }
    public String getSegmentId() { return ""; }
    public String getChannel() { return ""; }
    public String getSubChannel() { return ""; }
    public Map<String, String> getCustomData() { return Collections.emptyMap(); }
}
