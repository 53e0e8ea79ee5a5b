/*
 * Callback that receives a withdraw error code and a message.
 */
package app.ads2

interface ErrorCallback {
    fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String)
}
