/*
 * Holds the lines parseLineList returns, in their array order.
 */
package app.train

data class CollectionLineListData(
    val list: List<CollectionLine>
)
