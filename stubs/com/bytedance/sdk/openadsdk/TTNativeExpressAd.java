// Stand-in for GroMore/Pangle's express (banner) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd): a creative in a real view; render reports it, show and click come from the view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdFrame;
import standin.AdStandIn;

/**
 * Shows a fixed creative instead of a served ad. render always reports success with the view's
 * current size and never calls onRenderFail. The click type is fixed at 1, and the close button
 * removes the view and fires the dislike choice directly.
 */
public class TTNativeExpressAd {
    private final AdFrame view;
    private final MediationBaseManager manager;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = new AdFrame(context);
        view.addView(AdStandIn.withClose(AdStandIn.creative(context, "AD", v -> { if (listener != null) listener.onAdClicked(view, 1); }),
                v -> { view.removeAllViews(); if (dislike != null) dislike.onSelected(0, "close", false); }));
        manager = new MediationBaseManager(slot.getCodeId(), "banner", true);
    }

    public View getExpressAdView() { return view; }
    public MediationBaseManager getMediationManager() { return manager; }
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { dislike = callback; }

    public void render() {
        AdStandIn.post(() -> {
            listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            view.whenShown(() -> listener.onAdShow(view, 1));
        });
    }

    public void destroy() { view.removeAllViews(); view.whenShown(null); }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }
}
