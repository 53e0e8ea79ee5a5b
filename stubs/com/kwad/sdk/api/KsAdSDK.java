// Stand-in for Kuaishou's SDK entry (com.kwad.sdk.api.KsAdSDK): init keeps the config; the load manager answers after init.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) { config = sdkConfig; return true; }
    public static KsLoadManager getLoadManager() { return config == null ? null : LOAD_MANAGER; }
}
