/*
 * Callback interface; implementers receive a non-null AdSlot2 as the withdraw item.
 */
package app.ads2

interface WithdrawItemListener {

    fun onWithdrawItem(withdrawItemData: AdSlot2)

}
