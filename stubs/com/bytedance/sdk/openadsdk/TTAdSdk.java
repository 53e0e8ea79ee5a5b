// Stand-in for GroMore/Pangle's SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk): always ready, hands out the ad manager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() { return MANAGER; }
    /** The stand-in has nothing to set up, so it is ready at once. */
    public static boolean isSdkReady() { return true; }
}
