// Stand-in for Baidu's splash callback (com.baidu.mobads.sdk.api.SplashInteractionListener).
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdFailed(String reason);
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onAdPresent();
    void onAdExposed();
    void onAdClick();
    void onAdSkip();
    void onAdDismissed();
    void onLpClosed();
}
