// Stand-in for Kuaishou's SDK config (com.kwad.sdk.api.SdkConfig).
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        /**
         * The app id is dropped here, while the Kuaishou SDK's config keeps it.
         */
        public Builder appId(String appId) { return this; }
        public Builder debug(boolean debug) { return this; }
        public SdkConfig build() { return new SdkConfig(); }
    }
}
