// Stand-in for Baidu's request parameters (com.baidu.mobads.sdk.api.RequestParameters).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    public final int width, height, downloadAppConfirmPolicy;
    public final Map<String, String> extras;

    RequestParameters(Builder b) { width = b.width; height = b.height; downloadAppConfirmPolicy = b.policy; extras = b.extras; }

    public static class Builder {
        int width, height, policy;
        final Map<String, String> extras = new HashMap<>();

        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder addExtra(String key, String value) { extras.put(key, value); return this; }
        public Builder downloadAppConfirmPolicy(int policy) { this.policy = policy; return this; }
        public RequestParameters build() { return new RequestParameters(this); }
    }
}
