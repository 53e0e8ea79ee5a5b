/*
 * Wraps the user repository in one app-wide object and runs three protobuf requests through
 * buildFetchFlow: user info, an ecpm level and a marketing risk check. Each request yields a flow
 * of CommonResponse, where code 200 marks success and the data bytes are parsed into the matching
 * response type. Results go to PreferenceStore, and user info and level are also pushed into state
 * flows. User info is written into the repository's own state flow, so readers of userInfoFlow see
 * it at once. The simple getters and account calls pass straight through to UserInfoRepository.
 */
package app.userinfo

import Analytics.PreferenceStore
import ads.loader.AdManager2
import address.ApiClient
import androidx.core.app.proto.El
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import app.base.TypeRef
import app.base.buildFetchFlow
import app.events.EventReporter
import app.util2.StringTable
import logging.Log2
import strings.StringConcat
import text.Formatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

object UserInfoCache {

    /**
     * Returns the object itself, so callers that expect a static INSTANCE field reach the same
     * singleton.
     */
    val INSTANCE: UserInfoCache get() = this

    // The signed-in user's id (openid), "" when nobody is signed in.
    val uid: String get() = UserInfoRepository.getUserInfo()?.openid ?: ""

    /**
     * Writable alias of the repository's state flow. UserInfoCollector assigns through it, and
     * userInfoFlow exposes the same flow read-only.
     */
    private val _userInfoFlow: MutableStateFlow<GetUinfo.GetUserInfoResp?> get() = UserInfoRepository.userInfo

    val userInfoFlow: StateFlow<GetUinfo.GetUserInfoResp?> get() = UserInfoRepository.userInfo

    /**
     * Last level set by fetchEcpmLevel; it stays null until a call there succeeds.
     */
    private val userLevelFlow = MutableStateFlow<Int?>(null)

    fun isLoggedIn(): Boolean = UserInfoRepository.isLoggedIn()

    /**
     * dailyCount and getCheckInDays make the same repository call, so all three return the same
     * number.
     */
    fun getDailyCount(): Int = UserInfoRepository.getDailyCount()

    fun dailyCount(): Int = UserInfoRepository.getDailyCount()

    fun getCheckInDays(): Int = UserInfoRepository.getDailyCount()

    fun getAdCount(): Int = UserInfoRepository.getAdCount()

    fun getUserLevel(): Int = UserInfoRepository.getUserLevel()

    fun getUserInfo(): GetUinfo.GetUserInfoResp? = UserInfoRepository.getUserInfo()

    fun reportEcpm(ecpm: Int) = UserInfoRepository.reportEcpm(ecpm)

    fun incrementAdCount() = UserInfoRepository.incrementAdCount()

    /**
     * Resets only the ad count and leaves sign-in state and cached user info untouched.
     */
    fun clear() = UserInfoRepository.resetAdCount()

    fun logout() = UserInfoRepository.logout()

    // Signs in with a WeChat code; the listener hears onLoading on success and onError on failure.
    fun login(scope: CoroutineScope, platform: Int, code: String, listener: LoadingStateListener?) =
        UserInfoRepository.login(scope, platform, code, object : LoginListener {
            override fun onLoginSuccess(userInfo: GetUinfo.GetUserInfoResp) {
                listener?.onLoading()
            }

            override fun onLoginFailed(message: String?) {
                listener?.onError()
            }
        })

    fun fetchUserInfo(scope: CoroutineScope, userInfoCallback: UserInfoListener?) {
        // Returns at once. The request and the callback run in a coroutine on the given scope and
        // stop if that scope is cancelled.
        scope.launch { fetchUserInfo(userInfoCallback) }
    }

    suspend fun fetchUserInfo(userInfoCallback: UserInfoListener?) {
        val endpoint = StringTable.lookup("", "")
        // catch handles failures upstream of collect by calling onLogout and emitting nothing. An
        // exception thrown inside UserInfoCollector is not caught here and leaves this function.
        val flow: Flow<Response.CommonResponse> = buildFetchFlow(
            "", "", TypeRef.of(Response.CommonResponse::class.java),
            ApiClient.postMessage(endpoint, El.GetUinfoReq.newBuilder().setUid(UserInfoCache.uid).build()),
            TypeRef.of(Response.CommonResponse::class.java)
        ).catch { fetchUserInfoErrorHandler(userInfoCallback) }

        flow.collect(UserInfoCollector(userInfoCallback))
    }

    private fun fetchUserInfoErrorHandler(userInfoCallback: UserInfoListener?) {
        userInfoCallback?.onLogout()
    }

    suspend fun fetchEcpmLevel(
        getEcpmLevelReq: El.GetEcpmLevelReq,
        onResult: (Int) -> Unit,
    ) {
        val endpoint = StringTable.lookup("", "")
        // Failures before collection are only logged and swallowed, so onResult fires only for a
        // code-200 response and never for other codes.
        buildFetchFlow(
            "", "",
            TypeRef.of(Response.CommonResponse::class.java),
            ApiClient.postMessage(endpoint, getEcpmLevelReq),
            TypeRef.of(Response.CommonResponse::class.java)
        ).catch { Log2.e("$it") }.collect { commonResponse ->
            if (commonResponse.code == 200) {
                EventReporter.trackLogin(StringTable.lookup("", ""))
                val response =
                    El.GetEcpmLevelResp.parseFrom(commonResponse.data.value.toByteArray())
                val storage = PreferenceStore.getInstance()
                // The level is persisted first, then published to userLevelFlow, and only after
                // both does refreshAds run and onResult receive it. For example, level 3 stores 3,
                // sets the flow to 3 and calls onResult(3).
                storage.putInt(StringTable.lookup("", ""), response.level)
                val flow: MutableStateFlow<Int?> = userLevelFlow
                flow.value = response.level
                Log2.i(Formatter.format("请求用户价值标签成功:", response.level))
                AdManager2.getLazyInstance().refreshAds()
                onResult(response.level)
            } else {
                Log2.w(
                    StringConcat.concat(
                        "",
                        commonResponse.msg
                    )
                )
            }
        }
    }

    suspend fun sendMarketingRiskRequest(request: GetMarketingRisk.GetMarketingReq) {
        val endpoint = StringTable.lookup("", "")
        buildFetchFlow(
            "", "",
            TypeRef.of(Response.CommonResponse::class.java),
            ApiClient.postMessage(endpoint, request),
            TypeRef.of(Response.CommonResponse::class.java)
        ).catch { Log2.e(Formatter.format("营销接口失败:", it.message)) }
            .collect(MarketingResponseCollector.INSTANCE)
    }
    
    /**
     * Turns a user-info response into state. Code 200 persists the raw payload, parses it into the
     * shared flow and hands it to the callback. Any other code is treated as signed out through
     * onLogout.
     */
    class UserInfoCollector(
        private val userInfoCallback: UserInfoListener?
    ) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(response: Response.CommonResponse) {
            if (response.code == 200) {
                Log2.i(StringTable.lookup("", ""))
                // Raw bytes are stored before parsing, so a payload that fails to parse is still
                // written to preferences.
                PreferenceStore.getInstance().putBytes(
                    StringTable.lookup("", ""),
                    response.data.value.toByteArray()
                )
                val flow: MutableStateFlow<GetUinfo.GetUserInfoResp?> = _userInfoFlow
                flow.value = GetUinfo.GetUserInfoResp.parseFrom(response.data.value.toByteArray())
                // The callback receives the value just assigned, read back from the flow.
                userInfoCallback?.onUserInfoLoaded(flow.value!!)
            } else {
                Log2.i(StringTable.lookup("", ""))
                userInfoCallback?.onLogout()
            }
        }
    }

    /**
     * Decides from a marketing response whether playback must stop. Non-200 codes are only logged
     * with their code and msg.
     */
    class MarketingResponseCollector : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(response: Response.CommonResponse) {
            if (response.code == 200) {
                val resp = GetMarketingRisk.GetMarketingResp.parseFrom(
                    response.data.value.toByteArray()
                )
                // The payload is written only after parsing succeeds, so unparsable data is not
                // stored here.
                PreferenceStore.getInstance().putBytes(
                    StringTable.lookup("", ""),
                    response.data.value.toByteArray()
                )
                Log2.i(Formatter.format("营销接口请求成功:", resp.toString()))
                // There are three outcomes. A non-empty risk map with adType 2 stops play, for
                // example count 3 and adType 2. A non-empty map with any other adType only logs.
                // An empty map logs the miss whatever adType is.
                val isNotEmpty = resp.riskManagerModel.riskMapCount > 0
                val isRisk = resp.riskManagerModel.adType==2
                if (isRisk && isNotEmpty) {
                    Log2.i(StringConcat.concat("不应继续播放", "(trigger)"))
                    MarketingListenerHub.notifyStopPlay()
                } else if (!isRisk && isNotEmpty) {
                    Log2.i(StringConcat.concat("策略命中,但是风控等级还不是最高级", "(trigger)"))
                }else if(!isNotEmpty){
                    Log2.i(StringConcat.concat("策略未命中", "(trigger)"))
                }
            } else {
                val msg = response.msg
                Log2.i(
                    StringConcat.concat(
                        StringConcat.concat("营销接口请求失败:" + response.code, "-:"),
                        msg
                    )
                )
            }
        }

        companion object {
            /**
             * The collector holds no state, so one shared instance is passed to every collect.
             */
            val INSTANCE = MarketingResponseCollector()
        }
    }
}
