// Stand-in for GroMore's base of custom-network adapters (com.bytedance.sdk.openadsdk.mediation.bridge.custom): keeps what the adapter reports.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import java.util.Map;

public abstract class MediationCustomBaseLoader {
    /** 0 waterfall, 1 client bidding, 2 server bidding, as the mediation config gives it. */
    protected int biddingType;
    /** The adapter's last report to the mediation: "loaded", "failed: ...", "show", "click", "closed", ... */
    public volatile String lastEvent;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);
    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();
    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {}
    public void onPause() {}
    public void onResume() {}
    public void onDestroy() {}

    public int getBiddingType() { return biddingType; }
    public void callLoadSuccess(float ecpm) { lastEvent = "loaded"; }
    public void callLoadFail(int code, String message) { lastEvent = "failed: " + code + " " + message; }
    public void callAdVideoCache() { lastEvent = "video cached"; }
    protected void report(String event) { lastEvent = event; }
}
