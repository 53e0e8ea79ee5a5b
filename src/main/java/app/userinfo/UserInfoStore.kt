/*
 * Posts login and ecpm requests through ApiClient, turns each reply into a flow of CommonResponse
 * and reacts by updating a login flag and preference entries. The login flag lives in
 * UserInfoRepository and is reached through the companion, so every instance reads and writes the
 * same MutableStateFlow. Login reports its outcome through an optional LoginCallback, while the
 * ecpm load records success or failure in preferences and sets login state from the reply.
 */
package app.userinfo

import Analytics.PreferenceStore
import address.ApiClient
import address.ApiCommonHolder
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.Load
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserLogin
import app.base.buildFetchFlow
import app.pelnoto.logContent
import app.util2.Strings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import app.log.Logging as DebugLog

class UserInfoStore {

    companion object {
        /**
         * The getter reads the repository's flow on each access, so setting value here changes
         * state shared by all users of that flow.
         */
        val loginStateFlow: MutableStateFlow<Boolean> get() = UserInfoRepository.loginState

        fun isLoggedIn(): Boolean = UserInfoRepository.isLoggedIn()

        fun getDailyCount(): Int = UserInfoRepository.getDailyCount()
    }

    suspend fun loginJob(body: UserLogin.UserLoginReq, loginCallback: LoginCallback?) {
        ApiClient.postMessage(
            Strings.decode("", ""),
            body,
        ).buildFetchFlow<Response.CommonResponse>()
        .catch {
            // Only errors from the request or decoding reach here; with a null callback a failure
            // passes silently.
            loginCallback?.onError()
        }.collect{ response ->
            if(response.code == 200){
                logContent(Strings.decode("", ""))
                PreferenceStore.instance().putBoolean(Strings.decode("", ""), true)
                loginStateFlow.value = true
                // Success is signalled through onLoading, not a separate success method.
                loginCallback?.onLoading()
            } else {
                logContent("${response.code}")
                loginCallback?.onError()
            }
        }
    }

    suspend fun ecpmLoadJob(ecpm: Int) {
        // Common fields come from ApiCommonHolder and are attached to every load request.
        val req = Load.LoadReq.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .setEcpm(ecpm).build()

        ApiClient.postMessage(
            Strings.decode("", ""),
            req,
        ).buildFetchFlow<Response.CommonResponse>()
        .catch {
            // A failed request writes false to the same preference key that the non-200 branch
            // writes.
            PreferenceStore.instance().putBoolean(Strings.decode("", ""), false)
        }.collect { response ->
            if(response.code == 200){
                PreferenceStore.instance().putBoolean(Strings.decode("", ""), true)
                val data = Load.LoadResp.parseFrom(response.data.value.toByteArray())
                DebugLog.log("$data")
                // Login state is true only when logined equals 1; 0 or 2 both set it false.
                loginStateFlow.value = data.logined == 1
            } else {
                DebugLog.log(Strings.decode("", ""))
                PreferenceStore.instance().putBoolean(Strings.decode("", ""), false)
            }
        }
    }

    // Errors of the marketing-risk request are ignored.
    private suspend fun marketingErrorHandler(e: Throwable) {

    }

    suspend fun emit(value: Response.CommonResponse) {
        handleMarketingResponse(value)
    }

    // The parsed marketing-risk response is not used any further.
    private suspend fun handleMarketingResponse(response: Response.CommonResponse) {
        // Responses with any other code are dropped without parsing.
        if (response.code == 200) {
            GetMarketingRisk.GetMarketingResp.parseFrom(response.data.value.toByteArray())
        }
    }


}
