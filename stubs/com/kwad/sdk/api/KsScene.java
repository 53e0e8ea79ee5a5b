// Stand-in for Kuaishou's ad request scene (com.kwad.sdk.api.KsScene).
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {}
        public KsScene build() { return new KsScene(); }
    }
}
