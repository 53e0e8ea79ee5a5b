// Stand-in for Kuaishou's full-screen video (com.kwad.sdk.api.KsFullScreenVideoAd): show plays it through to the end.
package com.kwad.sdk.api;

import android.app.Activity;
import standin.AdStandIn;

/**
 * Showing ignores the activity and play config and uses a fixed eCPM. It never reports a click, a
 * skip or a play error.
 */
public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public int getECPM() { return KsLoadManager.ECPM; }
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.play(listener::onVideoPlayStart, listener::onVideoPlayEnd, listener::onPageDismiss);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedVideo();
    }
}
