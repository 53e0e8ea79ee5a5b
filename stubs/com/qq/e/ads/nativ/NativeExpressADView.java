// Stand-in for GDT's native express ad view (com.qq.e.ads.nativ.NativeExpressADView): renders a creative, reports exposure once on screen.
package com.qq.e.ads.nativ;

import android.content.Context;
import standin.AdFrame;
import standin.AdStandIn;

public class NativeExpressADView extends AdFrame {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    public void render() {
        AdStandIn.post(() -> {
            removeAllViews();
            // A plain labelled box with a close mark stands in for GDT's rendered template.
            addView(AdStandIn.withClose(AdStandIn.creative(getContext(), "AD", v -> listener.onADClicked(this)),
                    v -> { removeAllViews(); listener.onADClosed(this); }));
            listener.onRenderSuccess(this);
            whenShown(() -> listener.onADExposure(this));
        });
    }
}
