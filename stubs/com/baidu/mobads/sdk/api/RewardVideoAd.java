// Stand-in for Baidu's rewarded video (com.baidu.mobads.sdk.api.RewardVideoAd): load fills, show plays, rewards and closes.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import standin.AdStandIn;

public class RewardVideoAd {
    /** The stand-in's fixed price level (yuan). */
    public static final String ECPM_LEVEL = "8.5";
    private final RewardVideoAdListener listener;
    private boolean ready;

    /**
     * Ignores adPlaceId; Baidu loads for that placement.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) { this.listener = listener; }

    public String getECPMLevel() { return ready ? ECPM_LEVEL : ""; }

    /**
     * Always fills; Baidu's load can fail through onAdFailed.
     */
    public void load() {
        AdStandIn.post(() -> { ready = true; listener.onAdLoaded(); listener.onVideoDownloadSuccess(); });
    }

    public void show() {
        if (!ready) { AdStandIn.post(() -> listener.onAdFailed("no ad ready")); return; }
        AdStandIn.play(listener::onAdShow, () -> { listener.playCompletion(); listener.onRewardVerify(true); },
                () -> { ready = false; listener.onAdClose(1f); });
    }

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playProgress);
        void onAdFailed(String reason);
        void onAdLoaded();
        void onAdSkip(float playProgress);
        void onRewardVerify(boolean rewardVerify);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void playCompletion();
    }
}
