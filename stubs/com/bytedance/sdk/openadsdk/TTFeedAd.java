// Stand-in for GroMore/Pangle's feed ad (com.bytedance.sdk.openadsdk.TTFeedAd): an express creative in a real view; render reports it, show and click come from the view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdFrame;
import standin.AdStandIn;

/**
 * Shows a fixed creative instead of a served ad. render always reports success with the view's
 * current size and never calls onRenderFail. The close button removes the view and fires the
 * dislike choice directly.
 */
public class TTFeedAd {
    private final AdFrame view;
    private final MediationBaseManager manager;
    private MediationExpressRenderListener renderListener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTFeedAd(Context context, AdSlot slot) {
        view = new AdFrame(context);
        view.addView(AdStandIn.withClose(AdStandIn.creative(context, "AD", v -> { if (renderListener != null) renderListener.onAdClick(); }),
                v -> { view.removeAllViews(); if (dislike != null) dislike.onSelected(0, "close", false); }));
        manager = new MediationBaseManager(slot.getCodeId(), "feed", true);
    }

    public View getAdView() { return view; }
    public MediationBaseManager getMediationManager() { return manager; }
    public void setExpressRenderListener(MediationExpressRenderListener listener) { renderListener = listener; }
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { dislike = callback; }

    public void render() {
        AdStandIn.post(() -> {
            renderListener.onRenderSuccess(view, view.getWidth(), view.getHeight(), true);
            view.whenShown(renderListener::onAdShow);
        });
    }

    public void destroy() { view.removeAllViews(); view.whenShown(null); }
}
