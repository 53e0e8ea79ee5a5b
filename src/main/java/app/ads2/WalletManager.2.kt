package app.ads2

import address.ApiCommon
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import app.base.buildFetchFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import logging.LogHolder
import app.prefs.PreferenceStore
import app.ads2.StringLookup
import app.userinfo.UserInfoCache

object WalletManager {

    val withdrawCount = MutableStateFlow(0)

    val coinBalance = MutableStateFlow(0)

    suspend fun prePayRequestLambda(
        req: PrePay.PrePayReq,
        withdrawCallback: WithdrawItemErrorListener?,
        walletItemData: AdSlot,
    ) {
        val call = ApiCommon.postMessage(
            StringLookup.decode("", ""),
            req
        )
        call.buildFetchFlow<Response.CommonResponse>()
            .catch {
                withdrawCallback?.onResult(WithdrawErrorCode.FAILED, StringLookup.decode("", ""))
            }
            .collect {
                if (it.code == 200 || it.code == 600076) {
                    withdrawCallback?.onResult(WithdrawErrorCode.SUCCESS, StringLookup.decode("", ""))
                } else {
                    withdrawCallback?.onResult(WithdrawErrorCode.FAILED, it.msg)
                }
            }
    }

    suspend fun prePayAllRequestLambda(req: PrePayAll.PrePayAllReq,
                                       withdrawCallback: ErrorCallback?) {
        val call = ApiCommon.postMessage(
            StringLookup.decode("", ""),
            req
        )

        call.buildFetchFlow<Response.CommonResponse>()
            .catch {
                withdrawCallback?.onResult(WithdrawErrorCode.FAILED, StringLookup.decode("", ""))
            }
            .collect {
                if (it.code == 200 || it.code == 600076) {
                    // 记录提现次数
                    withdrawCount.value = withdrawCount.value + 1
                    val store = PreferenceStore.instance()
                    store.putInt(StringLookup.decode("", ""), withdrawCount.value)
                    UserInfoCache.clear()
                    // 提现成功清空金币
                    LogHolder.log("全部提现成功后清空金币：${coinBalance.value}")
                    coinBalance.value = 0
                    withdrawCallback?.onResult(WithdrawErrorCode.SUCCESS, StringLookup.decode("", ""))
                } else {
                    withdrawCallback?.onResult(WithdrawErrorCode.FAILED, it.msg)
                }
            }
    }

    private object NoopStringCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
        }
    }

    // Ignores the error.
    private suspend fun emptyErrorHandler(
        collector: FlowCollector<Response.CommonResponse>,
        cause: Throwable,
    ) {
    }

    class SplitSuffixComparator : Comparator<WalletItemData?> {
        override fun compare(o1: WalletItemData?, o2: WalletItemData?): Int {
            val i1 = o1?.additional?.flag?.split(StringLookup.decode("", ""))?.last()?.toInt()
            val i2 = o2?.additional?.flag?.split(StringLookup.decode("", ""))?.last()?.toInt()
            return compareValues(i1, i2)
        }
    }

}
