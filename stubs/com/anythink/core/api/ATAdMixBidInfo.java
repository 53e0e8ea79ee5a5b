// Stand-in for TopOn/AnyThink's mixed-bidding hook (com.anythink.core.api.ATAdMixBidInfo): holds the registered provider.
package com.anythink.core.api;

public class ATAdMixBidInfo {
    private static final ATAdMixBidInfo INSTANCE = new ATAdMixBidInfo();
    private XBiddingInfo provider;

    public static ATAdMixBidInfo getInstance() { return INSTANCE; }
    /**
     * Stored only: unlike the SDK, this stub never asks the provider for a bid.
     */
    public void registerMixBiddingInfo(XBiddingInfo provider) { this.provider = provider; }

    public abstract static class XBiddingInfo {
        public abstract BidEntity getBiddingInfo(ATAdInfo adInfo);
    }

    public static class BidEntity {
        public BidEntity(String price, String requestId) {}
    }
}
