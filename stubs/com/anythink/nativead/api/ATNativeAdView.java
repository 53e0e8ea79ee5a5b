// Stand-in for TopOn/AnyThink's native ad container (com.anythink.nativead.api.ATNativeAdView): a real view.
package com.anythink.nativead.api;

import android.content.Context;
import standin.AdFrame;

public class ATNativeAdView extends AdFrame {
    public ATNativeAdView(Context context) { super(context); }
}
