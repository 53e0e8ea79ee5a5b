package app.ads2

import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector (private val coinRewardActivity2: CoinRewardActivity2) : FlowCollector<List<AdSlot2>> {
    override suspend fun emit(value: List<AdSlot2>) {
        onItemsLoaded(value)
    }

    private suspend fun onItemsLoaded(value: List<AdSlot2>) {
        val sorted = value.sortedWith(SortByPriorityComparator())
        coinRewardActivity2.coinAdapter.setItems(sorted, true)
        val permissionChecker = WalletManager.PermissionChecker
        if (permissionChecker.isGranted()) {
            if (sorted.isNotEmpty())
                coinRewardActivity2.showSlot(sorted.first())
            permissionChecker.reset()
        }
    }
}
