/*
 * Callback pair for a loaded user-info response and a logout event.
 */
package app.userinfo

import androidx.core.app.proto.GetUinfo.GetUserInfoResp

interface UserInfoListener {
    fun onUserInfoLoaded(userInfo: GetUserInfoResp)

    fun onLogout()
}
