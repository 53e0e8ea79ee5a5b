// Stand-in for GroMore/Pangle's ad request (com.bytedance.sdk.openadsdk.AdSlot).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

/**
 * Builds a request that ignores the accepted size and orientation, which the SDK's AdSlot keeps;
 * only code id, ad count and mediation options are stored.
 */
public class AdSlot {
    private final Builder b;

    AdSlot(Builder b) { this.b = b; }

    public String getCodeId() { return b.codeId; }
    public int getAdCount() { return b.adCount; }
    public IMediationAdSlot getMediationAdSlot() { return b.mediationAdSlot; }

    public static class Builder {
        String codeId;
        int adCount = 1;
        IMediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { return this; }
        public Builder setAdCount(int count) { adCount = count; return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setMediationAdSlot(IMediationAdSlot slot) { mediationAdSlot = slot; return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
