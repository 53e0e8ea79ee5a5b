package app.userinfo

import address.ApiClient
import androidx.core.app.proto.El.GetEcpmLevelReq
import androidx.core.app.proto.El.GetEcpmLevelResp
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.base.buildFetchFlow
import app.util2.StringTable
import com.google.protobuf.ByteString
import com.google.protobuf.MessageOrBuilder
import kotlinx.coroutines.flow.first

// The user calls of UserInfoRepository over ApiClient: each answer's envelope as {common{errcode, errmsg}, data}.
object ApiManager {
    @JvmField
    val service = ApiService()
}

class ApiStatus(val errcode: Int, val errmsg: String)

class ApiResult<T>(val common: ApiStatus, val data: T)

// The level of an ecpm answer under the name the repository reads.
val GetEcpmLevelResp.vl: Int get() = level

class ApiService {
    suspend fun login(request: UserLoginReq) = call(request) { GetUserInfoResp.parseFrom(it) }

    suspend fun getUserInfo(request: GetUserInfoReq) = call(request) { GetUserInfoResp.parseFrom(it) }

    suspend fun getEcpmLevel(request: GetEcpmLevelReq) = call(request) { GetEcpmLevelResp.parseFrom(it) }

    suspend fun sendMarketingRisk(request: GetMarketingRisk.GetMarketingReq) =
        call(request) { GetMarketingRisk.GetMarketingResp.parseFrom(it) }

    // errcode 0 when the server answers code 200, else the server's code
    private suspend fun <T> call(request: MessageOrBuilder, parse: (ByteString) -> T): ApiResult<T> {
        val response = ApiClient.postMessage(StringTable.get("", ""), request)
            .buildFetchFlow<Response.CommonResponse>().first()
        val status = ApiStatus(if (response.code == 200) 0 else response.code, response.msg)
        return ApiResult(status, parse(response.data.value))
    }
}
