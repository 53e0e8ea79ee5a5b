// Stand-in for TopOn/AnyThink's splash (com.anythink.splashad.api.ATSplashAd): load fills, show puts a creative in the container, then dismisses.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import java.util.Map;
import standin.AdStandIn;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo ready;

    /**
     * Ignores fetchTimeout and defaultAdSourceConfig, which the SDK uses to end a slow load and as
     * a fallback source.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }
    public void setLocalExtra(Map<String, Object> extra) {}
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready); }

    /**
     * Always fills, so isTimeout is false and onAdLoadTimeout never comes.
     */
    public void loadAd() {
        AdStandIn.post(() -> {
            ready = new ATAdInfo(placementId);
            if (sourceListener != null) { sourceListener.onAdSourceAttempt(ready); sourceListener.onAdSourceLoadFilled(ready); }
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo ad = ready;
        ready = null;
        if (ad == null) { AdStandIn.post(() -> listener.onNoAdError(new AdError("4001", "no ad ready"))); return; }
        View creative = AdStandIn.creative(container.getContext(), "AD", v -> listener.onAdClick(ad));
        container.addView(creative);
        AdStandIn.play(() -> listener.onAdShow(ad), null,
                () -> { container.removeView(creative); listener.onAdDismiss(ad, new ATSplashAdExtraInfo()); });
    }
}
