package app.ads2

import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(
    private val activity: CoinWalletActivity
) : FlowCollector<List<AdSlot2>> {
    override suspend fun emit(items: List<AdSlot2>) {
        onItemsLoaded(items)
    }

    /**
     * Sorts items by order and updates both adapter and current item reference
     * 
     * @param items List of items collected from the flow
     */
    private fun onItemsLoaded(items: List<AdSlot2>) {
        items
            .sortedWith(ItemOrderComparator()).also {
                activity.getCoinAdapterOf().submitList(it, true)
                if (it.isNotEmpty())
                    activity.onWithdrawItem(it.first())
            }
    }

    class ItemOrderComparator : Comparator<AdSlot2> {
        override fun compare(o1: AdSlot2, o2: AdSlot2): Int = compareValues(o1.sortKey, o2.sortKey)

    }
}
