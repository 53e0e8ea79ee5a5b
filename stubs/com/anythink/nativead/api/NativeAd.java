// Stand-in for TopOn/AnyThink's loaded native ad (com.anythink.nativead.api.NativeAd): renders a creative into its container, reports impression and clicks.
package com.anythink.nativead.api;

import android.view.View;
import com.anythink.core.api.ATAdInfo;
import standin.AdStandIn;

public class NativeAd {
    private final ATAdInfo adInfo;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView container;

    NativeAd(ATAdInfo adInfo) { this.adInfo = adInfo; }

    public void setNativeEventListener(ATNativeEventListener listener) { eventListener = listener; }
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) { dislikeListener = listener; }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        container = view;
        view.removeAllViews();
        view.addView(AdStandIn.withClose(
                selfRenderView != null ? selfRenderView : AdStandIn.creative(view.getContext(), "AD", null),
                v -> { if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, adInfo); }));
    }

    /** Makes the container live: a click on it is an ad click, and its first time on screen an impression. */
    public void prepare(ATNativeAdView view, Object prepareInfo) {
        view.setOnClickListener(v -> { if (eventListener != null) eventListener.onAdClicked(view, adInfo); });
        view.whenShown(() -> { if (eventListener != null) eventListener.onAdImpressed(view, adInfo); });
    }

    public void destory() {
        if (container != null) { container.removeAllViews(); container.whenShown(null); }
    }
}
