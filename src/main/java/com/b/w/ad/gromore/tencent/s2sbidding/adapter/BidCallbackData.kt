/*
 * Carries one bid callback result: its URL, status and price, plus an optional seat, loss code and
 * highest losing price, with a text form for logging.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import strings.StringTable
import ad.express.FormatUtils

data class BidCallbackData(
    val callbackUrl: String,
    val status: Int,
    val price: Float,
    val seatId: Int?,
    val loss: Int?,
    val highestLossPrice: Float?
) {
    // Field labels are resolved through the string table at runtime.
    override fun toString(): String {
        // run makes the builder the receiver, so FormatUtils.append gets it as this; null optional
        // fields print as "null".
        return StringBuilder().run {
            append(StringTable.decode("", ""))
            append(callbackUrl).append(StringTable.decode("", ""))
            FormatUtils.append(this, status, "", "")
            append(price)
            append(StringTable.decode("", ""))
            append(seatId)
            append(StringTable.decode("", ""))
            append(loss)
            append(StringTable.decode("", ""))
            append(highestLossPrice)
            // The closing parenthesis ends the text.
            append(')')
            toString()
        }
    }

}
