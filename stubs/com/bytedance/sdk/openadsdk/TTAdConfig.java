// Stand-in for GroMore/Pangle's SDK config (com.bytedance.sdk.openadsdk.TTAdConfig): the config TTAdSdk.init is given.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

/**
 * Every builder setting is ignored, and build gives an empty config, unlike the SDK, which keeps
 * the app id, name, debug flag and mediation config.
 */
public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder useMediation(boolean useMediation) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder setMediationConfig(MediationConfig config) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
