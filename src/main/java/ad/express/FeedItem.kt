package ad.express

import android.view.View

interface FeedItem<T> {
    val data:T
    val view: View?
    val trackInfo: ExpressAdInfo?
}
