/*
 * Gives the user session more names: type aliases over UserInfoCache and LoadingStateListener, and
 * DeviceInfo. DeviceInfo's members forward each read to UserInfoRepository at the moment of the
 * call.
 */
package app.userinfo

// The session's other names; one implementation (UserInfoCache over UserInfoRepository).
typealias UserSession = UserInfoCache

typealias UserState = UserInfoCache

typealias LoginCallback = LoadingStateListener

typealias StateView = LoadingStateListener

/**
 * Reports how a login ended: the parsed user info on success, or a message that may be null on
 * failure.
 */
interface LoginListener {
    fun onLoginSuccess(userInfo: androidx.core.app.proto.GetUinfo.GetUserInfoResp)

    fun onLoginFailed(message: String?)
}

object DeviceInfo {
    @JvmField
    val UserInfoCache = app.userinfo.UserInfoCache

    @JvmField
    val UserInfoStore = app.userinfo.UserInfoStore

    @JvmField
    val UserInfo = app.userinfo.UserInfoCache

    /**
     * A getter, so each read asks the repository again instead of holding its own copy.
     */
    val userInfoFlow get() = UserInfoRepository.userInfo

    fun isLoggedIn(): Boolean = UserInfoRepository.isLoggedIn()

    fun getDailyCount(): Int = UserInfoRepository.getDailyCount()

    fun getAdCount(): Int = UserInfoRepository.getAdCount()

    object Store {
        fun getAdCount(): Int = UserInfoRepository.getAdCount()

        // Clearing the store resets the repository's ad count.
        fun clear() = UserInfoRepository.resetAdCount()
    }

    object Session {
        /**
         * Read anew from the repository on every access.
         */
        val dailyCount: Int get() = UserInfoRepository.getDailyCount()
    }
}
