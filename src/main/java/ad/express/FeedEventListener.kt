/*
 * Callbacks that receive a possibly null FeedItem when a feed ad is shown or clicked.
 */
package ad.express

interface FeedEventListener {
    fun onAdShow(expressFeed: FeedItem?)
    fun onAdClick(expressFeed: FeedItem?)
}
