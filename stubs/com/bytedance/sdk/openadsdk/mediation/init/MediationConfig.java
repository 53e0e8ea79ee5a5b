// Stand-in for GroMore's mediation config (com.bytedance.sdk.openadsdk.mediation.init.MediationConfig).
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

/**
 * The local custom config is ignored.
 */
public class MediationConfig {
    public static class Builder {
        public Builder setCustomLocalConfig(JSONObject config) { return this; }
        public MediationConfig build() { return new MediationConfig(); }
    }
}
