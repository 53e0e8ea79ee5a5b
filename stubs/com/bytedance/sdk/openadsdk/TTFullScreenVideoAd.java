// Stand-in for GroMore/Pangle's full-screen video (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd): show plays it through to close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdStandIn;

/**
 * Showing ignores the activity and plays a fixed video through to close. It never calls
 * onAdVideoBarClick or onSkippedVideo.
 */
public class TTFullScreenVideoAd {
    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) { manager = new MediationBaseManager(slot.getCodeId(), "fullscreen", false); }

    public MediationBaseManager getMediationManager() { return manager; }
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public void showFullScreenVideoAd(Activity activity) {
        AdStandIn.play(listener::onAdShow, listener::onVideoComplete, listener::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }
}
