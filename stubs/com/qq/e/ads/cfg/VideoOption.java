// Stand-in for GDT's video options (com.qq.e.ads.cfg.VideoOption).
package com.qq.e.ads.cfg;

public class VideoOption {
    public static final class AutoPlayPolicy {
        public static final int ALWAYS = 1;
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setAutoPlayMuted(boolean muted) { return this; }
        /**
         * The settings are dropped, while GDT's builder keeps them.
         */
        public VideoOption build() { return new VideoOption(); }
    }
}
