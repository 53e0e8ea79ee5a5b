// Stand-in for TopOn/AnyThink's rewarded video (com.anythink.rewardvideo.api.ATRewardVideoAd): load fills, show plays, rewards and closes.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import java.util.Map;
import standin.AdStandIn;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo ready;

    public ATRewardVideoAd(Context context, String placementId) { this.placementId = placementId; }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }
    /**
     * Ignores the extras, which the SDK passes on to its networks.
     */
    public void setLocalExtra(Map<String, Object> extra) {}
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready); }

    /**
     * Always fills; the SDK can fail through onRewardedVideoAdFailed, never called here.
     */
    public void load() {
        AdStandIn.post(() -> {
            ready = new ATAdInfo(placementId);
            if (sourceListener != null) { sourceListener.onAdSourceAttempt(ready); sourceListener.onAdSourceLoadFilled(ready); }
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void show(Activity activity) {
        ATAdInfo ad = ready;
        ready = null;
        if (ad == null) { AdStandIn.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4001", "no ad ready"), null)); return; }
        AdStandIn.play(() -> listener.onRewardedVideoAdPlayStart(ad),
                () -> { listener.onRewardedVideoAdPlayEnd(ad); listener.onReward(ad); }, () -> listener.onRewardedVideoAdClosed(ad));
    }
}
