// Stand-in for GroMore's mediation request options (com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot).
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot implements IMediationAdSlot {
    private final Builder b;

    MediationAdSlot(Builder b) { this.b = b; }

    @Override public boolean isMuted() { return b.muted; }

    public static class Builder {
        float volume = 1f;
        boolean muted, bidNotify;
        final Map<String, Object> extras = new HashMap<>();

        public Builder setVolume(float volume) { this.volume = volume; return this; }
        public Builder setMuted(boolean muted) { this.muted = muted; return this; }
        public Builder setBidNotify(boolean bidNotify) { this.bidNotify = bidNotify; return this; }
        public Builder setExtraObject(String key, Object value) { extras.put(key, value); return this; }
        public MediationAdSlot build() { return new MediationAdSlot(this); }
    }
}
