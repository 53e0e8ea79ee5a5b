// Stand-in for GroMore's base of custom splash adapters (com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

/**
 * Splash callbacks only record an event string instead of reaching the mediation.
 */
public abstract class MediationCustomSplashLoader extends MediationCustomBaseLoader {
    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() { report("show"); }
    public void callSplashAdClicked() { report("click"); }
    public void callSplashAdDismiss() { report("closed"); }
}
