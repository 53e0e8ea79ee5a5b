// Stand-in for GroMore's base of custom interstitial adapters (com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

/**
 * The call methods only record an event string in lastEvent instead of passing the callback to the
 * mediation.
 */
public abstract class MediationCustomInterstitialLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public void callInterstitialAdOpened() { report("opened"); }
    public void callInterstitialShow() { report("show"); }
    public void callInterstitialAdClick() { report("click"); }
    public void callInterstitialAdLeftApplication() { report("left application"); }
    public void callInterstitialClosed() { report("closed"); }
}
