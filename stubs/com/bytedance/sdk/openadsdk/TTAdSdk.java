// Stand-in for GroMore/Pangle's SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk): always ready, hands out the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() { return MANAGER; }
    /** The stand-in has nothing to set up, so it is ready at once. */
    public static boolean isSdkReady() { return true; }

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
