/*
 * Holds one bid's values immutably, and @JvmField exposes each property to Java as a public field
 * instead of a getter.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

/**
 * Only the first five arguments are required; the other five default to null.
 */
data class Bid(
    @JvmField val id: String,
    @JvmField val impid: String,
    @JvmField val price: Float,
    @JvmField val nurl: String,
    @JvmField val lurl: String,
    @JvmField val cid: String? = null,
    @JvmField val crid: String? = null,
    @JvmField val bundle: String? = null,
    @JvmField val h: Int? = null,
    @JvmField val w: Int? = null
)
