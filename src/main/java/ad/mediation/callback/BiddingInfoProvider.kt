/*
 * Supplies AnyThink's mix-bid callback with a bid price and request id read from data gathered for
 * the given ad. Nothing is returned unless the cluster config's bidding-info transfer is enabled
 * and gathering yields non-empty data.
 */
package ad.mediation.callback

import ad.load.ClusterHolder
import app.util2.StringTable
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdMixBidInfo
import com.b.w.mobile.ad.parse.parser.GatherEntry
import logging.Logging

object BiddingInfoProvider : ATAdMixBidInfo.XBiddingInfo() {

    override fun getBiddingInfo(adInfo: ATAdInfo?): ATAdMixBidInfo.BidEntity? {
        Logging.LogHolder.tag(StringTable("", ""))
            .message(StringTable("", ""))
        val config = ClusterHolder.getClusterConfig().biddingInfoTransferConfig
        // A missing transfer config counts as disabled, because the null-safe call yields null,
        // which is not true.
        if (config?.isEnabled() != true) {
            return null
        }
        // The bid values come from the data gathered for this ad
        val ext = GatherEntry.gather(adInfo)
        if (ext == null || ext.isEmpty()) {
            return null
        }
        val price = ext[StringTable("", "")].toString()
        val requestId = ext[StringTable("", "")].toString()
        Logging.LogHolder.tag(StringTable("", ""))
            .message(StringTable("", "") + price + StringTable("", "") + requestId +
                    StringTable("", "") + ext)
        // Both values are the string forms of whatever the gathered data holds under the two
        // lookup keys.
        return ATAdMixBidInfo.BidEntity(price, requestId)
    }
}
