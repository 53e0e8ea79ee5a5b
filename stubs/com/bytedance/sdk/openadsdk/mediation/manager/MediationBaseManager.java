// Stand-in for GroMore's mediation details of a loaded ad (com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager).
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

public class MediationBaseManager {
    /** The stand-in fills every request from one source at a fixed price (eCPM, yuan). */
    public static final String SDK_NAME = "pangle", ECPM = "11.00";
    private final List<MediationAdLoadInfo> loadInfo;
    private final MediationAdEcpmInfo showEcpm;
    private final boolean express;

    public MediationBaseManager(String codeId, String adType, boolean express) {
        loadInfo = Collections.singletonList(new MediationAdLoadInfo(codeId, SDK_NAME, adType, 0, ""));
        showEcpm = new MediationAdEcpmInfo(SDK_NAME, codeId, ECPM);
        this.express = express;
    }

    public List<MediationAdLoadInfo> getAdLoadInfo() { return loadInfo; }
    public MediationAdEcpmInfo getShowEcpm() { return showEcpm; }
    public boolean isExpress() { return express; }
    /** The stand-in holds nothing to release. */
    public void destroy() {}
}
