/*
 * Passes every value from the wallet refresh flow to RefreshTrigger and stays suspended while
 * collecting.
 */
package app.ads2

suspend fun collectRefreshTriggers() {
    WalletManager.refreshFlow.collect(RefreshTrigger)
}
