// Stand-in for GDT's interstitial (com.qq.e.ads.interstitial2.UnifiedInterstitialAD): load fills, show opens and closes.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import com.qq.e.comm.util.AdError;
import java.util.Map;
import standin.AdStandIn;

public class UnifiedInterstitialAD {
    /** The stand-in's fixed price (eCPM, fen). */
    public static final int ECPM = 1000;
    private final UnifiedInterstitialADListener listener;
    private boolean ready, open;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> extra, String token) {
        this.listener = listener;
    }

    public int getECPM() { return ready ? ECPM : -1; }
    public void setBidECPM(int price) {}

    public void loadAD() {
        AdStandIn.post(() -> { ready = true; listener.onADReceive(); listener.onRenderSuccess(); listener.onVideoCached(); });
    }

    public void show(Activity activity) {
        if (!ready) { AdStandIn.post(() -> listener.onNoAD(new AdError(4014, "no ad ready"))); return; }
        ready = false;
        open = true;
        AdStandIn.play(() -> { listener.onADOpened(); listener.onADExposure(); }, null, this::close);
    }

    /** Closes the shown ad (at once, or when its play ends). */
    public void close() {
        if (open) { open = false; listener.onADClosed(); }
    }

    public void destroy() { ready = false; open = false; }
}
