// Stand-in for GDT's native express loader (com.qq.e.ads.nativ.NativeExpressAD): a load fills the asked number of ad views.
package com.qq.e.ads.nativ;

import android.content.Context;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import java.util.ArrayList;
import java.util.List;
import standin.AdStandIn;

public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The options are dropped here, unlike in GDT.
     */
    public void setVideoOption(VideoOption option) {}

    public void loadAD(int count) {
        AdStandIn.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            // Fills count views without any network request and never calls onNoAD, unlike GDT's
            // loader, which fetches from its server.
            for (int i = 0; i < count; i++) views.add(new NativeExpressADView(context, listener));
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
    }
}
