// Stand-in for Baidu's SDK config (com.baidu.mobads.sdk.api.BDAdConfig): keeps its extra parameters.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class BDAdConfig {
    public static class Builder {
        final Map<String, String> extras = new HashMap<>();

        String appsid;

        public Builder putExtraParam(String key, String value) { extras.put(key, value); return this; }
        public Builder setAppsid(String appsid) { this.appsid = appsid; return this; }
        public BDAdConfig build(android.content.Context context) { return new BDAdConfig(appsid); }
    }

    public final String appsid;
    private boolean started;

    BDAdConfig(String appsid) { this.appsid = appsid; }

    public void init() { started = true; }
    public boolean isStarted() { return started; }
}
