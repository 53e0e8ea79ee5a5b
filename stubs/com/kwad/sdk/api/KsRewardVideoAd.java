// Stand-in for Kuaishou's rewarded video (com.kwad.sdk.api.KsRewardVideoAd): show plays, rewards and closes.
package com.kwad.sdk.api;

import android.app.Activity;
import java.util.HashMap;
import standin.AdStandIn;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public int getECPM() { return KsLoadManager.ECPM; }
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // Ignores the activity and config, so no player opens as it does in the Kuaishou SDK; the
        // callbacks just fire on the main looper.
        AdStandIn.play(listener::onVideoPlayStart,
                () -> { listener.onVideoPlayEnd(); listener.onRewardVerify(); listener.onRewardVerify(new HashMap<>()); },
                listener::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onVideoSkipToEnd(long playDuration);
        void onRewardVerify();
        void onRewardVerify(java.util.Map<String, Object> extraInfo);
        void onExtraRewardVerify(int extraRewardType);
        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
