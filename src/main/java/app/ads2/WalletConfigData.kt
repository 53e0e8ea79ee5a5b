/*
 * Carries a nullable coin count, item list and update time.
 */
package app.ads2

data class WalletConfigData(val coin: Int?, val list: List<WalletItemData?>?, val updateTime: String?) {


}
