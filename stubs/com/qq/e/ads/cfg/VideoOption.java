// Stand-in for GDT's video options (com.qq.e.ads.cfg.VideoOption).
package com.qq.e.ads.cfg;

public class VideoOption {
    public final int autoPlayPolicy;
    public final boolean autoPlayMuted;

    VideoOption(Builder b) { autoPlayPolicy = b.policy; autoPlayMuted = b.muted; }

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0, ALWAYS = 1, NEVER = 2;
    }

    public static class Builder {
        int policy;
        boolean muted = true;

        public Builder setAutoPlayPolicy(int policy) { this.policy = policy; return this; }
        public Builder setAutoPlayMuted(boolean muted) { this.muted = muted; return this; }
        public VideoOption build() { return new VideoOption(this); }
    }
}
