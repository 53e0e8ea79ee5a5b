// Stand-in for GroMore/Pangle's rewarded video (com.bytedance.sdk.openadsdk.TTRewardVideoAd): show plays, rewards and closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import standin.AdStandIn;

/**
 * Showing ignores the activity, and every play ends with a valid reward of type 0 and an empty
 * Bundle. It never skips, never errs and never calls onRewardVerify.
 */
public class TTRewardVideoAd {
    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) { manager = new MediationBaseManager(slot.getCodeId(), "reward", false); }

    public MediationBaseManager getMediationManager() { return manager; }
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void showRewardVideoAd(Activity activity) {
        AdStandIn.play(listener::onAdShow, () -> { listener.onVideoComplete(); listener.onRewardArrived(true, 0, new Bundle()); },
                listener::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onSkippedVideo();
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
        @Deprecated void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    }
}
