// Stand-in for Baidu's SDK config (com.baidu.mobads.sdk.api.BDAdConfig); nothing to set up.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    public static class Builder {
        public Builder putExtraParam(String key, String value) { return this; }
        public Builder setAppsid(String appsid) { return this; }
        public BDAdConfig build(android.content.Context context) { return new BDAdConfig(); }
    }

    public void init() {}
}
