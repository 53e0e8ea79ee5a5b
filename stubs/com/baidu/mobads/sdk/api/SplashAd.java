// Stand-in for Baidu's splash (com.baidu.mobads.sdk.api.SplashAd): load fills, show puts a creative in the container, then dismisses.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import standin.AdStandIn;

public class SplashAd {
    /** The stand-in's fixed price level (yuan). */
    public static final String ECPM_LEVEL = "8.0";
    private final SplashInteractionListener listener;
    private boolean ready;
    private View creative;

    /**
     * Ignores adPlaceId and parameters; Baidu requests that placement with those settings.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) { this.listener = listener; }

    public String getECPMLevel() { return ready ? ECPM_LEVEL : ""; }

    /**
     * Always fills; Baidu can report onAdFailed.
     */
    public void load() {
        AdStandIn.post(() -> { ready = true; listener.onADLoaded(); listener.onAdCacheSuccess(); });
    }

    public void show(ViewGroup container) {
        if (!ready) { AdStandIn.post(() -> listener.onAdFailed("no ad ready")); return; }
        View v = creative = AdStandIn.creative(container.getContext(), "AD", x -> listener.onAdClick());
        container.addView(v);
        AdStandIn.play(() -> { listener.onAdPresent(); listener.onAdExposed(); }, null,
                () -> { container.removeView(v); listener.onAdDismissed(); });
    }

    public void destroy() {
        if (creative != null && creative.getParent() instanceof ViewGroup) ((ViewGroup) creative.getParent()).removeView(creative);
        ready = false;
    }
}
