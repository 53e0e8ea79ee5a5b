// Stand-in for GroMore's mediation config (com.bytedance.sdk.openadsdk.mediation.init.MediationConfig): keeps the local config.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public class MediationConfig {
    public final JSONObject customLocalConfig;

    MediationConfig(JSONObject customLocalConfig) { this.customLocalConfig = customLocalConfig; }

    public static class Builder {
        private JSONObject customLocalConfig;

        public Builder setCustomLocalConfig(JSONObject config) { this.customLocalConfig = config; return this; }
        public MediationConfig build() { return new MediationConfig(customLocalConfig); }
    }
}
