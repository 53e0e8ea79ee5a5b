/*
 * Receives ad slot lists, sorts them cheapest first and gives them to the fragment's adapter with
 * animation. It selects the first slot, and exactly six slots can trigger a guide.
 */
package app.ads2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ItemListCollector(private val fragment: CoinRewardFragment) : FlowCollector<List<AdSlot2>> {

    override suspend fun emit(remoteItems: List<AdSlot2>) {
        val merged = remoteItems.sortedWith(ItemComparator())

        fragment.coinAdapter.setItems(merged, animate = true)

        if (merged.isNotEmpty()) fragment.onWithdrawItem(merged.first())

        if (merged.size == 6 && WalletManager.needShowGuide()) {
            delay(200)
            fragment.showGuideView()
        }
    }

}
