package app.ads2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(private val fragment: CoinRewardFragment) : FlowCollector<List<AdSlot2>> {

    override suspend fun emit(remoteItems: List<AdSlot2>) {
        val merged = remoteItems.sortedWith(ItemComparator())

        fragment.adapter.setItems(merged, animate = true)

        if (merged.isNotEmpty()) fragment.showItem(merged.first())

        if (merged.size == 6 && WalletManager.PermissionChecker.isAdAllowed()) {
            delay(200)
            fragment.openGuideView()
        }
    }

}
