package app.userinfo

import address.ApiCommon
import androidx.core.app.proto.El.GetEcpmLevelReq
import androidx.core.app.proto.GetMarketingRisk
import androidx.core.app.proto.GetUinfo.GetUserInfoReq
import androidx.core.app.proto.GetUinfo.GetUserInfoResp
import androidx.core.app.proto.UserLogin.UserLoginReq
import app.events.EventReporter
import app.util.MILLIS_PER_DAY
import app.util.truncateToHour
import app.util2.StringTable
import logging.Logging
import app.prefs.PreferenceStore
import strings.StringConcat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Singleton holding login, user-info and user-level state. Each state flow is seeded from
 * PreferenceStore when the object is first used, and the writers below keep the flow and its
 * stored value in step.
 */
object UserInfoRepository {
    /**
     * Preference keys come from StringTable lookups. The same key must be used for every read and
     * write of a value, so changing a lookup leaves the data stored under the old key unreachable.
     */
    private val loggedInKey = StringTable.get("", "")
    private val ecpmReportedKey = StringTable.get("", "")
    private val userLevelKey = StringTable.get("", "")
    private val ecpmKey = StringTable.get("", "")
    private val lastCheckTimeKey = StringTable.get("", "")
    private val dailyCountKey = StringTable.get("", "")
    private val adCountKey = StringTable.get("", "")
    private val userInfoCacheKey = StringTable.get("", "")

    private val _loginState =
        MutableStateFlow(PreferenceStore.instance.getBoolean(StringTable.get("", ""), false))
    private val _userLevelState =
        MutableStateFlow(PreferenceStore.instance.getInt(StringTable.get("", ""), 0))

    private val _userInfoState =
        MutableStateFlow<GetUserInfoResp?>(
            PreferenceStore.instance.run {
                // The cached user info is stored as protobuf bytes. With no stored bytes the flow
                // starts as null, and bytes that fail to parse make parseFrom throw while the
                // object is being initialised.
                getBytes(StringTable.get("", ""), null)
                    ?.let { GetUserInfoResp.parseFrom(it) }
            }
        )

    /**
     * These are exposed as MutableStateFlow, so callers can assign them directly without the
     * preference writes this object does alongside each change.
     */
    val loginState: MutableStateFlow<Boolean> get() = _loginState
    val userInfo: MutableStateFlow<GetUserInfoResp?> get() = _userInfoState
    val userLevelState: MutableStateFlow<Int> get() = _userLevelState

    init {
        // 监听 _loginState 变化
        GlobalScope.launch {
            // A StateFlow hands a new collector its current value first, so a stored login flag of
            // true fetches user info at startup. Equal consecutive values are conflated, so only a
            // change to true triggers another fetch.
            _loginState.collect { loggedIn ->
                Logging.instance.info("登录状态改变:$loggedIn")
                if (loggedIn) {
                    fetchUserInfo(GlobalScope)
                }
            }
        }
    }

    fun getStoredEcpm(): Int = PreferenceStore.instance.getInt(ecpmKey, 0)

    /**
     * 更新每日次数
     */
    fun updateDailyCount() {
        val nowMillis = System.currentTimeMillis().truncateToHour()
        val lastCheckTime = getLastCheckTime()
        // A zero timestamp means no check has been stored yet, so the first call starts the count
        // at 1.
        if (lastCheckTime == 0L) {
            PreferenceStore.instance.putInt(dailyCountKey, 1)
            PreferenceStore.instance.putLong(lastCheckTimeKey, nowMillis)
        } else {
            // Date(lastCheckTime).time returns the same millisecond value it was given.
            val lastCheckMillis = Date(lastCheckTime).time
            // Integer division counts whole MILLIS_PER_DAY periods. With a one-day period, a last
            // check at 10:00 and now at 09:00 the next day gives 0 and nothing changes, while
            // 10:00 the next day gives 1. The count rises by only one per call however many
            // periods passed, and the stored time moves only when the count rises.
            val diffDays = (nowMillis - lastCheckMillis) / MILLIS_PER_DAY
            if (diffDays > 0) {
                PreferenceStore.instance.putInt(dailyCountKey, getDailyCount() + 1)
                PreferenceStore.instance.putLong(lastCheckTimeKey, nowMillis)
            }
        }
    }

    /**
     * 获取最后一次检查时间
     */
    fun getLastCheckTime(): Long {
        return PreferenceStore.instance.getLong(lastCheckTimeKey, 0L)
    }

    /**
     * 获取用户等级
     */
    fun getUserLevel(): Int {
        return _userLevelState.value
    }

    /**
     * 判断用户是否已登录
     */
    fun isLoggedIn(): Boolean {
        return _loginState.value
    }

    /**
     * 登出并清除本地缓存的登录信息
     */
    fun logout() {
        // The stored flag and cache are cleared before the flows change, so anything reacting to
        // the new values finds storage already logged out.
        PreferenceStore.instance.putBoolean(loggedInKey, false)
        clearUserInfoCache()
        _loginState.value = false
        _userInfoState.value = null
    }

    fun getAdCount(): Int = PreferenceStore.instance.getInt(adCountKey, 0)

    fun getDailyCount(): Int = PreferenceStore.instance.getInt(dailyCountKey, 0)

    /**
     * Once the key is removed, getAdCount falls back to 0.
     */
    fun resetAdCount() = PreferenceStore.instance.remove(adCountKey)

    /**
     * 获取缓存的用户信息
     */
    fun getUserInfo(): GetUserInfoResp? = _userInfoState.value

    /**
     * 清除用户信息缓存
     */
    fun clearUserInfoCache() = PreferenceStore.instance.remove(userInfoCacheKey)

    /**
     * 增加广告计数
     */
    fun incrementAdCount() =
        PreferenceStore.instance.putInt(adCountKey, getAdCount() + 1)

    /**
     * 上报ECPM并评估用户等级
     */
    fun reportEcpm(ecpm: Int) {
        // The flag lets this run once. Later calls are ignored while the flag is stored, so the
        // first ecpm value is the one kept and evaluated.
        if (!PreferenceStore.instance.getBoolean(ecpmReportedKey, false)) {
            PreferenceStore.instance.putBoolean(ecpmReportedKey, true)
            PreferenceStore.instance.putInt(ecpmKey, ecpm)

            GlobalScope.launch(Dispatchers.IO) { // 使用 IO 线程
                // This runs the remote branch and ignores its result. evaluateUserLevel starts its
                // own GlobalScope coroutine for the network call, so this IO launch only moves the
                // logging and tracking off the caller's thread.
                evaluateUserLevel(ecpm) {}
            }
        }
    }

    /**
     * 登录逻辑
     */
    fun login(
        coroutineScope: CoroutineScope,
        platform: Int,
        code: String,
        loginCallback: LoginListener? = null
    ) {
        val request = UserLoginReq.newBuilder()
            .setCommon(ApiCommon.commonParams.create())
            .setPlatform(platform)
            .setCode(code)
            .build()

        coroutineScope.launch {
            try {
                // On errcode 0 the response replaces the in-memory and stored user info, and only
                // then is loginState set to true. A change to true also starts fetchUserInfo
                // through the collector in init.
                val resp = ApiManager.service.login(request)
                if (resp.common.errcode == 0) {
                    val userInfo = resp.data
                    _userInfoState.value = userInfo
                    PreferenceStore.instance.putBoolean(loggedInKey, true)
                    PreferenceStore.instance.putBytes(userInfoCacheKey, userInfo.toByteArray())
                    _loginState.emit(true)

                    // These calls sit inside the try, so an exception thrown by onLoginSuccess or
                    // sendMarketingRisk also ends up in onLoginFailed.
                    loginCallback?.onLoginSuccess(userInfo)
                    sendMarketingRisk()

                } else {
                    loginCallback?.onLoginFailed("服务端返回错误: ${resp.common.errmsg}")
                }
            } catch (e: Exception) {
                loginCallback?.onLoginFailed(e.message)
            }
        }
    }

    fun sendMarketingRisk() {
        // A request is sent only when cached user info with an openid is present, and nothing is
        // reported back to the caller.
        if (_userInfoState.value?.openid != null) {
            val request = GetMarketingRisk.GetMarketingReq.newBuilder()
                .setCommon(ApiCommon.commonParams.create())
                .setOpenid(_userInfoState.value?.openid!!).build()
            GlobalScope.launch {
                // a report that fails on the network is dropped, as the other calls here catch theirs
                runCatching { ApiManager.service.sendMarketingRisk(request) }
            }
        }
    }

    /**
     * 评估用户等级并上报
     */
    fun evaluateUserLevel(price: Int, local: Boolean = false, onResult: (Int) -> Unit) {
        Logging.instance.info(StringConcat.concat("", price))
        EventReporter.trackLogin(StringTable.get("", ""))
        if (local) {
            EventReporter.trackLogin(StringTable.get("", ""))
            // The price is divided by 10000 before bucketing. For example, 5,000,000 becomes 500
            // and gives level 2, and 15,000,000 becomes 1500 and gives level 4. Negative or small
            // prices give level 1.
            val level = when (price / 10000) {
                in Int.MIN_VALUE..299 -> 1   // 低价值
                in 300..799 -> 2 // 普通价值
                in 800..1499 -> 3// 高价值
                else -> 4        // 极高价值
            }
            PreferenceStore.instance.putInt(userLevelKey, level)
            _userLevelState.value = level
            Logging.instance.info("请求用户价值标签成功:$level")
            // The local branch runs synchronously on the caller's thread, and onResult is called
            // before this method returns.
            sendMarketingRisk()
            onResult(level)
        } else {
            // The openid comes from the cached user info when it is present.
            val request = GetEcpmLevelReq.newBuilder()
                .setCommon(ApiCommon.commonParams.create())
                .setOpenid(_userInfoState.value?.openid ?: "")
                .setPr(price)
                .build()

            GlobalScope.launch {
                try {
                    val resp = ApiManager.service.getEcpmLevel(request)
                    if (resp.common.errcode == 0) {
                        val level = resp.data.vl
                        // 保存用户等级并通知
                        PreferenceStore.instance.putInt(userLevelKey, level)
                        // Unlike the local branch, success here also resets the ad count. On an
                        // error code or an exception, onResult is never called, so callers must
                        // not wait on it.
                        _userLevelState.emit(level)
                        // 重置广告计数
                        resetAdCount()
                        Logging.instance.info("请求用户价值标签成功"+_userLevelState.value)
                        onResult(level)

                    } else {
                        // 请求失败，断言
                        Logging.instance.info("请求用户价值标签失败" + resp.common.errmsg)
                        assert(false)
                    }
                } catch (e: Exception) {
                    // 异常处理
                    e.message?.let { Logging.instance.info(it) }
                    assert(false)
                }
            }
        }
    }

    /**
     * 拉取用户信息
     */
    fun fetchUserInfo(
        coroutineScope: CoroutineScope,
        userInfoCallback: UserInfoListener? = null
    ) {
        Logging.instance.info(StringTable.get("", ""))
        // The request uses the cached openid. A success overwrites the cache and the stored login
        // flag but leaves loginState untouched, so it does not start the collector in init again.
        val request = GetUserInfoReq.newBuilder()
            .setCommon(ApiCommon.commonParams.create())
            .setOpenid(_userInfoState.value?.openid ?: "")
            .build()
        coroutineScope.launch {
            try {
                val resp = ApiManager.service.getUserInfo(request)
                if (resp.common.errcode == 0) {
                    val userInfo = resp.data
                    _userInfoState.value = userInfo
                    PreferenceStore.instance.putBoolean(loggedInKey, true)
                    PreferenceStore.instance.putBytes(userInfoCacheKey, userInfo.toByteArray())
                    // On an error code or an exception the callback is not invoked.
                    userInfoCallback?.onUserInfoLoaded(userInfo)
                } else {
                    // 请求失败，断言
                    assert(false)
                }
            } catch (e: Exception) {
                // 异常处理
                assert(false)
            }
        }
    }
}
