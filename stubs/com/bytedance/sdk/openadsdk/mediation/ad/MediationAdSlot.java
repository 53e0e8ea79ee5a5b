// Stand-in for GroMore's mediation request options (com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot).
package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Only the muted flag is kept. Volume, bid notification and extra objects are ignored, unlike the
 * SDK.
 */
public class MediationAdSlot implements IMediationAdSlot {
    private final Builder b;

    MediationAdSlot(Builder b) { this.b = b; }

    @Override public boolean isMuted() { return b.muted; }

    public static class Builder {
        boolean muted;

        public Builder setVolume(float volume) { return this; }
        public Builder setMuted(boolean muted) { this.muted = muted; return this; }
        public Builder setBidNotify(boolean bidNotify) { return this; }
        public Builder setExtraObject(String key, Object value) { return this; }
        public MediationAdSlot build() { return new MediationAdSlot(this); }
    }
}
