// Stand-in for TopOn/AnyThink's interstitial (com.anythink.interstitial.api.ATInterstitial): load fills, show plays through to close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import standin.AdStandIn;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo ready;

    public ATInterstitial(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready); }

    /**
     * Always fills; the SDK's load can fail through onInterstitialAdLoadFail, which this stub
     * never calls.
     */
    public void load() {
        AdStandIn.post(() -> {
            ready = new ATAdInfo(placementId);
            if (sourceListener != null) { sourceListener.onAdSourceAttempt(ready); sourceListener.onAdSourceLoadFilled(ready); }
            listener.onInterstitialAdLoaded();
        });
    }

    public void show(Activity activity) {
        ATAdInfo ad = ready;
        ready = null;
        if (ad == null) { AdStandIn.post(() -> listener.onInterstitialAdVideoError(new AdError("4001", "no ad ready"))); return; }
        AdStandIn.play(() -> { listener.onInterstitialAdShow(ad); listener.onInterstitialAdVideoStart(ad); },
                () -> listener.onInterstitialAdVideoEnd(ad), () -> listener.onInterstitialAdClose(ad));
    }
}
