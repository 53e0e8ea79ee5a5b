package app.splash

import app.userinfo.UserInfoRepository

/** The session as the splash sees it: the id this launch sets, and whether a user is logged in. */
object UserSessionHolder {
    var sessionId: String = ""
        private set

    fun setSessionId(id: String) {
        sessionId = id
    }

    val isLoggedIn: Boolean
        get() = UserInfoRepository.isLoggedIn()
}
