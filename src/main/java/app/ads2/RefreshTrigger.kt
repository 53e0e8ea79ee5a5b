package app.ads2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Triggers a wallet sync whenever
 * a new value arrives (value is ignored).
 */
object RefreshTrigger : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Only purpose: start sync logic on new value
        WalletManager.postWalletInfo()
    }
}
