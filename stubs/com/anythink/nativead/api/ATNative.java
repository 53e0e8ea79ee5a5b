// Stand-in for TopOn/AnyThink's native loader (com.anythink.nativead.api.ATNative): a request fills one NativeAd.
package com.anythink.nativead.api;

import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import java.util.Map;
import standin.AdStandIn;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceListener;
    private ATAdInfo ready;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Ignores the extras, which the SDK passes on to its networks.
     */
    public void setLocalExtra(Map<String, Object> extra) {}
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready); }

    /**
     * Always fills; the SDK can fail through onNativeAdLoadFail.
     */
    public void makeAdRequest() {
        AdStandIn.post(() -> {
            ready = new ATAdInfo(placementId);
            nativeAd = new NativeAd(ready);
            if (sourceListener != null) { sourceListener.onAdSourceAttempt(ready); sourceListener.onAdSourceLoadFilled(ready); }
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() { return nativeAd; }
}
