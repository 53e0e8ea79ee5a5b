// Stand-in for GroMore/Pangle's SDK config (com.bytedance.sdk.openadsdk.TTAdConfig): keeps what the app sets.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {
    public final String appId, appName;
    public final boolean useMediation, debug;
    public final MediationConfig mediationConfig;

    TTAdConfig(Builder b) {
        appId = b.appId; appName = b.appName; useMediation = b.useMediation; debug = b.debug; mediationConfig = b.mediationConfig;
    }

    public static class Builder {
        String appId, appName;
        boolean useMediation, debug;
        MediationConfig mediationConfig;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder appName(String appName) { this.appName = appName; return this; }
        public Builder useMediation(boolean useMediation) { this.useMediation = useMediation; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder setMediationConfig(MediationConfig config) { this.mediationConfig = config; return this; }
        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
