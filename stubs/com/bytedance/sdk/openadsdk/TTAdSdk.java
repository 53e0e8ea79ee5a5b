// Stand-in for GroMore/Pangle's SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk): ready once init is given a config, hands out the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() { return MANAGER; }
    /** Ready once init has a config: the stand-in has nothing else to set up. */
    public static boolean isSdkReady() { return config != null; }

    private static TTAdConfig config;

    public static void init(android.content.Context context, TTAdConfig adConfig) { config = adConfig; }

    /** Starts after init: answers success on the main looper, fail when init was never called. */
    public static void start(Callback callback) {
        standin.AdStandIn.post(() -> { if (config != null) callback.success(); else callback.fail(4000, "init first"); });
    }

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }
}
