// Stand-in for TopOn/AnyThink's shown-ad description (com.anythink.core.api.ATAdInfo).
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    /** The stand-in's fixed price (eCPM, yuan). */
    public static final double ECPM = 12.0;
    private final String placementId;
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(String placementId) { this.placementId = placementId; }

    public String getNetworkPlacementId() { return placementId; }
    public double getEcpm() { return ECPM; }
    /** 0: served by the stand-in itself, no mediated network. */
    public int getNetworkFirmId() { return 0; }
    public Map<String, Object> getExtInfoMap() { return extInfoMap; }
    @Override public String toString() { return "ATAdInfo{placement=" + placementId + ", ecpm=" + ECPM + "}"; }
}
