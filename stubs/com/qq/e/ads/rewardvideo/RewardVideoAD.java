// Stand-in for GDT's rewarded video (com.qq.e.ads.rewardvideo.RewardVideoAD): load fills, show plays, rewards and closes.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import java.util.Map;
import standin.AdStandIn;

public class RewardVideoAD {
    /** The stand-in's fixed price (eCPM, fen). */
    public static final int ECPM = 1200;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean ready;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * A fixed price once loaded, while GDT returns the loaded ad's bid.
     */
    public int getECPM() { return ready ? ECPM : -1; }
    public void setBidECPM(int price) {}

    public void loadAD() {
        AdStandIn.post(() -> { ready = true; listener.onADLoad(); listener.onVideoCached(); });
    }

    public void showAD(Activity activity) {
        if (!ready) { AdStandIn.post(() -> listener.onError(new AdError(4014, "no ad ready"))); return; }
        ready = false;
        Map<String, Object> reward = new HashMap<>();
        reward.put("posId", posId);
        // No video plays, unlike in GDT: the callbacks just fire in turn on the main looper.
        AdStandIn.play(() -> { listener.onADShow(); listener.onADExpose(); },
                () -> { listener.onVideoComplete(); listener.onReward(reward); }, listener::onADClose);
    }
}
