/*
 * A feed ad entry exposing optional data, its View and tracking info.
 */
package ad.express

import android.view.View

interface FeedItem {
    val data: Any?
    val view: View?
    val trackInfo: ExpressAdInfo?
}
