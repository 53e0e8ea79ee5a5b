/*
 * Video size and duration bounds, all optional Ints that stay null unless set.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

data class Video(
    val h: Int? = null,
    val w: Int? = null,
    val minduration: Int? = null,
    val maxduration: Int? = null
)
