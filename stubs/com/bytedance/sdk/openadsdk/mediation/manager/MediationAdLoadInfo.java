// Stand-in for GroMore's per-source load result (com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdLoadInfo {
    private final String rit, adnName, adType, errMsg;
    private final int errCode;

    public MediationAdLoadInfo(String rit, String adnName, String adType, int errCode, String errMsg) {
        this.rit = rit; this.adnName = adnName; this.adType = adType; this.errCode = errCode; this.errMsg = errMsg;
    }

    public String getMediationRit() { return rit; }
    public String getAdnName() { return adnName; }
    public String getAdType() { return adType; }
    public int getErrCode() { return errCode; }
    public String getErrMsg() { return errMsg; }
}
