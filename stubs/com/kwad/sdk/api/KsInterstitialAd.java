// Stand-in for Kuaishou's interstitial (com.kwad.sdk.api.KsInterstitialAd): show shows it, then closes.
package com.kwad.sdk.api;

import android.app.Activity;
import standin.AdStandIn;

/**
 * Showing ignores the activity and config, reports no video events and closes, then dismisses,
 * with a fixed eCPM.
 */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public int getECPM() { return KsLoadManager.ECPM; }
    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.play(listener::onAdShow, null, () -> { listener.onAdClosed(); listener.onPageDismiss(); });
    }

    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }
}
