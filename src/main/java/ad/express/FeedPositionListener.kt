/*
 * Callback that receives an ad position together with its non-null FeedItem.
 */
package ad.express

interface FeedPositionListener {
    fun onPositionChanged(adPosition: Int, expressFeed: FeedItem)
}
