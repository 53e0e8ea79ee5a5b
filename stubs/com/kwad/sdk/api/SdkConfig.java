// Stand-in for Kuaishou's SDK config (com.kwad.sdk.api.SdkConfig).
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId;
    public final boolean debug;

    SdkConfig(Builder b) { appId = b.appId; debug = b.debug; }

    public static class Builder {
        String appId;
        boolean debug;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public SdkConfig build() { return new SdkConfig(this); }
    }
}
