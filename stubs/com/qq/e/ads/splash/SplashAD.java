// Stand-in for GDT's splash (com.qq.e.ads.splash.SplashAD): a fetch fills (valid 30 min), show puts a creative in the container, then dismisses.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;
import standin.AdStandIn;

public class SplashAD {
    private static final long VALID_MS = 30 * 60 * 1000L;
    private final SplashADListener listener;
    private boolean ready;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
    }

    public void setBidECPM(int price) {}

    public void fetchAdOnly() {
        AdStandIn.post(() -> { ready = true; listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS); });
    }

    public void showAd(ViewGroup container) {
        if (!ready) { AdStandIn.post(() -> listener.onNoAD(new AdError(4014, "no ad ready"))); return; }
        ready = false;
        View creative = AdStandIn.creative(container.getContext(), "AD", v -> listener.onADClicked());
        container.addView(creative);
        // onADTick fires once with 0 and the ad dismisses right away, unlike GDT's countdown of
        // ticks.
        AdStandIn.play(() -> { listener.onADPresent(); listener.onADExposure(); listener.onADTick(0); }, null,
                () -> { container.removeView(creative); listener.onADDismissed(); });
    }
}
