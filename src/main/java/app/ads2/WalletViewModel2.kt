/*
 * Holds wallet state for a reward-withdrawal screen and turns a chosen wallet item into a
 * withdrawal. applyWalletConfig loads the item list, the shared coin balance, the login day and
 * the ad view count from a config object. checkWithdraw then tests an item against those values
 * and reports one outcome code. requestWithdraw posts a prepay request on the view model scope,
 * and WithdrawResultCollector maps the reply to a final code. Every outcome, including success and
 * START_WITHDRAW, goes through the same onWalletWithdrawError callback, so callers tell results
 * apart by the code.
 */
package app.ads2

import address.ApiClient
import address.ApiCommon
import android.app.Application
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.TypeRef
import app.base.buildFetchFlow
import app.util2.StringCipher
import app.logging.LogHolder
import app.userinfo.UserState
import app.util.AppContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WalletViewModel2(application: Application) : BaseViewModel(application) {
    /**
     * Null until applyWalletConfig runs; entries inside the list may also be null.
     */
    val walletItems = MutableStateFlow<List<WalletItemData?>?>(null)
    /**
     * Taken from the first item of the last applied config; 0 when that is missing.
     */
    val loginDay = MutableStateFlow(0)

    fun requestWithdraw(
        walletItemData: WalletItemData,
        withdrawCallback: WalletWithdrawErrorListener?
    ) {
        // Package info is read only to get the app label for the request description; the
        // force-unwraps throw if the context or applicationInfo is null.
        val p = AppContext.context!!.packageManager.getPackageInfo(AppContext.context!!.packageName, 0)
        // Amount and gold amount both carry the item's coin value; a missing openid or flag is
        // sent as an empty string.
        val req = PrePay.PrePayReq.newBuilder()
            .setCommon(ApiCommon.buildCommon())
            .setOpenid(UserState.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.additionalInfo?.flag ?: "")
            .setAmount(walletItemData.coin)
            .setGoldAmount(walletItemData.coin)
            .setTaskId(StringCipher.decode("", ""))
            .setDesc(
                AppContext.context!!.resources.getString(p.applicationInfo!!.labelRes) + "",
            )
            .setPayMode(1)
            .build()
        viewModelScope.launch {
            val call = ApiClient.postMessage(StringCipher.decode("", ""), req)
            val responseType = TypeRef.of(Response.CommonResponse::class.java)
            // Any exception from the fetch flow is caught below and reported as FAILED; each reply
            // goes to the collector.
            buildFetchFlow(
                "",
                "",
                responseType,
                call,
                responseType
            )
                .catch {
                    withdrawCallback?.onWalletWithdrawError(
                        WithdrawErrorCode.FAILED,
                        walletItemData
                    )
                }
                .collect(WithdrawResultCollector(withdrawCallback, walletItemData))
        }
    }

    fun applyWalletConfig(walletConfigData: WalletConfigData) {
        walletItems.value = walletConfigData.list
        // The balance is written to shared WalletManager state, so checkWithdraw compares against
        // whatever was last stored there.
        WalletManager.coinBalance.value = walletConfigData.coin ?: 0
        // Only the first list item supplies login day and view count; an empty or null list gives
        // 0 for both.
        loginDay.value = walletConfigData.list?.firstOrNull()?.additionalInfo?.loginDay ?: 0
        AdViewCounter.setAdViewCount(walletConfigData.list?.firstOrNull()?.additionalInfo?.viewCount ?: 0)
    }

    /**
     * Checks run in the order coin, ad views, then login days, and only the first failure is
     * reported. For example, item coin 500 against balance 300 gives COIN_DISCONTENT even if views
     * are also short. A missing requirement counts as 0, so it passes.
     */
    fun checkWithdraw(walletItemData: WalletItemData, withdrawCallback: WalletWithdrawErrorListener?) {
        if (walletItemData.coin > WalletManager.coinBalance.value) {
            withdrawCallback?.onWalletWithdrawError(WithdrawErrorCode.COIN_DISCONTENT, walletItemData)
        } else if ((walletItemData.additionalInfo?.needViewCount ?: 0) > AdViewCounter.getAdViewCount()) {
            withdrawCallback?.onWalletWithdrawError(WithdrawErrorCode.VIEW_COUNT_DISCONTENT, walletItemData)
        } else {
            LogHolder.instance.log(
                "needLoginDays:" + walletItemData.additionalInfo?.needLoginDays + ",loginDay:" + loginDay.value
            )
            // The check uses strictly greater, so needLoginDays 3 with loginDay 3 passes.
            if ((walletItemData.additionalInfo?.needLoginDays ?: 0) > loginDay.value) {
                withdrawCallback?.onWalletWithdrawError(WithdrawErrorCode.LOGIN_DAY_DISCONTENT, walletItemData)
                return
            }
            // Signals that all checks passed; this method does not call requestWithdraw itself.
            withdrawCallback?.onWalletWithdrawError(WithdrawErrorCode.START_WITHDRAW, walletItemData)
        }
    }

    class WithdrawResultCollector(private val withdrawCallback: WalletWithdrawErrorListener?, private val walletItemData: WalletItemData) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            // Codes 200 and 600076 both count as a successful withdrawal
            if ((value.code == 200 || value.code == 600076)) {
                withdrawCallback?.onWalletWithdrawError(
                    WithdrawErrorCode.SUCCESS,
                    walletItemData
                )
            } else {
                // Any other response code, such as 400, is reported as FAILED.
                withdrawCallback?.onWalletWithdrawError(
                    WithdrawErrorCode.FAILED,
                    walletItemData
                )
            }
        }
    }
}
