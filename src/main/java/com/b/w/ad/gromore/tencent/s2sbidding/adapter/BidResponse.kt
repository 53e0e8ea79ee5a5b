package com.b.w.ad.gromore.tencent.s2sbidding.adapter

// The OpenRTB answer: its seats and their bids, and the token that loads the won ad.
data class BidResponse(
    @JvmField val id: String,
    @JvmField val bidId: String?,
    @JvmField val requestId: String?,
    @JvmField val seatBids: List<SeatBid>,
    @JvmField val nbr: Int?,
    @JvmField val token: String
)

data class SeatBid(
    @JvmField val seat: String?,
    @JvmField val bids: List<Bid>
)
