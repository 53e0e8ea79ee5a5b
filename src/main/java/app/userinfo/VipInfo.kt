/*
 * Null responses, types 0 and 4, and expiry seconds not past now mean non-VIP.
 */
package app.userinfo

import androidx.core.app.proto.UserVipInfo
import app.time.EventTracker.TimeTracker

fun UserVipInfo.UserVipInfoResp?.isVip(): Boolean {
    return if (this == null) {
        false
    } else {
        userType != 0 && userType != 4 && expireTime > TimeTracker.currentTime() / 1000
    }
}
