// Stand-in for Kuaishou's ad request scene (com.kwad.sdk.api.KsScene).
package com.kwad.sdk.api;

public class KsScene {
    public final long posId;

    KsScene(long posId) { this.posId = posId; }

    public static class Builder {
        private final long posId;

        public Builder(long posId) { this.posId = posId; }
        public KsScene build() { return new KsScene(posId); }
    }
}
