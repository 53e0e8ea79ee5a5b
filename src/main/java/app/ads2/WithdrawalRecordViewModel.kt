/*
 * Fetches one page of withdrawal records for the cached user and publishes them in a state flow.
 * fetchPage builds a protobuf request, posts it inside viewModelScope, and decodes each
 * CommonResponse payload as a WithdrawalRecordResp.
 */
package app.ads2

import android.app.Application
import androidx.core.app.proto.Response
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import androidx.lifecycle.viewModelScope
import address.ApiClient
import address.ApiCommonHolder
import app.base.BaseViewModel
import app.base.TypeRef
import app.base.buildFetchFlow
import app.userinfo.UserInfoCache
import app.util2.StringTable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawalRecordViewModel(application: Application) :
    app.base.BaseViewModel(application) {

    /**
     * Sent as the page size with every request.
     */
    @JvmField
    val pageSize = 50
    /**
     * Null until the first response arrives; each response replaces the whole list.
     */
    val _records = MutableStateFlow<List<WithdrawalRecord>?>(null)

    fun fetchPage(pageNumber: Int) {
        // The openid falls back to an empty value when the cached user info is null.
        val req = WithdrawalRecordReq.newBuilder()
            .setCommon(address.ApiCommonHolder.buildCommon())
            .setOpenid(UserInfoCache.userInfoFlow.value?.openid ?: "")
            .setPageNum(pageNumber)
            .setPageSize(pageSize)
            .build()

        // If fetchPage runs twice, both requests run and whichever response arrives last sets the
        // list.
        viewModelScope.launch {
            val typeRef = app.base.TypeRef.of(Response.CommonResponse::class.java)
            val request: Flow<Response.CommonResponse> =
                app.base.buildFetchFlow(
                    "",
                    "",
                    typeRef,
                    ApiClient.postMessage(StringTable.lookup("", ""), req),
                    typeRef
                )
            // Errors from the request flow are dropped, so _records keeps its previous value.
            request.catch {}.collect { common ->
                val parsed = WithdrawalRecordResp.parseFrom(
                    common.data.value
                )

                _records.value = parsed.listList
            }
        }
    }
}
