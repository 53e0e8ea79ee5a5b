// Stand-in for Baidu's SDK config (com.baidu.mobads.sdk.api.BDAdConfig): keeps its extra parameters.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class BDAdConfig {
    public static class Builder {
        final Map<String, String> extras = new HashMap<>();

        public Builder putExtraParam(String key, String value) { extras.put(key, value); return this; }
    }
}
