package app.sync

import app.userinfo.UserInfoCache

/** When the wallet sync is held back: with no signed-in user there is no wallet to sync. */
object SyncPolicy {
    fun isSuppressed(): Boolean = UserInfoCache.userInfoFlow.value?.openid.isNullOrEmpty()
}
