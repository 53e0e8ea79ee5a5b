// Stand-in for TopOn/AnyThink's banner (com.anythink.banner.api.ATBannerView): a real view that fills on load and reports show once on screen.
package com.anythink.banner.api;

import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import standin.AdFrame;
import standin.AdStandIn;

public class ATBannerView extends AdFrame {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo ad;

    public ATBannerView(Context context) { super(context); }

    public String getPlacementId() { return placementId; }
    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ad); }

    /**
     * Every load fills at once and never auto-refreshes; the SDK banner can fail through
     * onBannerFailed and may auto-refresh.
     */
    public void loadAd() {
        AdStandIn.post(() -> {
            ATAdInfo loaded = ad = new ATAdInfo(placementId);
            removeAllViews();
            addView(AdStandIn.withClose(AdStandIn.creative(getContext(), "AD", v -> listener.onBannerClicked(loaded)),
                    v -> { removeAllViews(); listener.onBannerClose(loaded); }));
            listener.onBannerLoaded();
            whenShown(() -> listener.onBannerShow(loaded));
        });
    }

    public void destroy() { removeAllViews(); whenShown(null); ad = null; }
}
