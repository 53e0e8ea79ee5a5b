// Stand-in for GDT's banner (com.qq.e.ads.banner2.UnifiedBannerView): a real view that fills on load and reports exposure once on screen.
package com.qq.e.ads.banner2;

import android.app.Activity;
import standin.AdFrame;
import standin.AdStandIn;

public class UnifiedBannerView extends AdFrame {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            removeAllViews();
            addView(AdStandIn.withClose(AdStandIn.creative(getContext(), "AD", v -> listener.onADClicked()),
                    v -> { removeAllViews(); listener.onADClosed(); }));
            listener.onADReceive();
            whenShown(listener::onADExposure);
        });
    }

    public void destroy() { removeAllViews(); whenShown(null); }
}
