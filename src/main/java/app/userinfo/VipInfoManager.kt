/*
 * Holds the user's VIP response in a state flow that is seeded lazily from stored preference
 * bytes. fetchVipInfo posts a request in a scope built from the process lifecycle owner and parses
 * each response payload. It replaces both the stored bytes and the flow value only when the last
 * local update time is over five minutes old. updateVipType builds a response locally, stores it
 * with the current time and publishes it, which keeps fetches from overwriting it for five
 * minutes. The getters read the flow and fall back to defaults when it is null.
 */
package app.userinfo

import Analytics.PreferenceStore
import Logging.LogHolder
import address.ApiCommon
import androidx.core.app.proto.Response
import androidx.core.app.proto.UserVipInfo
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.LifecycleScopeFactory
import app.base.TypeRef
import app.base.buildFetchFlow
import app.util.addHours
import app.util.addYears
import app.util2.StringTable
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object VipInfoManager {
    @JvmStatic
    fun isSupported(): Boolean {
        return true
    }

    fun getUserType(): Int {
        // Falls back to type 4 when nothing is cached, and isVip treats 4 as non-VIP.
        return getVipInfoFlow().value?.userType ?: DEFAULT_USER_TYPE
    }

    fun getVipInfoFlow() = stateFlowHolder

    fun fetchVipInfo(
        onUpdated: (UserVipInfo.UserVipInfoResp) -> Unit = {}
    ) {
        val activity = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", activity, activity)
            .launch {
                val vipGoodsListReq =
                    UserVipInfo.UserVipInfoReq.newBuilder()
                        .setCommon(ApiCommon.ApiCommonHolder.common.buildCommon()).build()
                val commonResponseCall =
                    ApiCommon.ApiClient.postMessageWithCall(
                        StringTable.get("", ""),
                        vipGoodsListReq)
                val responseType = TypeRef.typeOf(Response.CommonResponse::class.java)
                buildFetchFlow(
                    "",
                    "",
                    responseType,
                    commonResponseCall,
                    responseType
                ).catch { }.collect {
                    // The response's data bytes are parsed here, and the same bytes are what gets
                    // stored below.
                    val vipGoodsListResp = UserVipInfo.UserVipInfoResp.parseFrom(it.data.value)
                    // Only overwrite the cached info when the last local update is old enough
                    if (System.currentTimeMillis() - PreferenceStore.getInstance()
                            .getLong(UPDATE_TIME_KEY, 0L) > FRESH_INTERVAL_MS
                    ) {
                        LogHolder.i("update vip info:$vipGoodsListResp")
                        PreferenceStore.getInstance().putBytes(
                            VIP_INFO_KEY,
                            it.data.value.toByteArray()
                        )
                        getVipInfoFlow().value = vipGoodsListResp
                    }
                    LogHolder.i("vipGoodsListResp:$vipGoodsListResp")
                    // The callback runs for every parsed response, even when the stored value was
                    // left unchanged.
                    onUpdated(vipGoodsListResp)
                }
            }
    }

    fun updateVipType(vipType: Int): Long {
        // Types 1, 2 and 3 expire 24 hours, one year and ten years from now, in milliseconds. Any
        // other type gets 0, which isVip treats as expired.
        val expireTime: Long = when (vipType) {
            1 -> System.currentTimeMillis().addHours(24)
            2 -> System.currentTimeMillis().addYears(1)

            3 -> System.currentTimeMillis().addYears(10)

            else -> 0L
        }
        // Expiry is stored in seconds to match the division by 1000 in isVip, while the returned
        // value stays in milliseconds.
        val vipInfoResp = UserVipInfo.UserVipInfoResp.newBuilder()
            .setUserType(vipType)
            .setExpireTime(expireTime / 1000)
            .build()
        PreferenceStore.getInstance().putBytes(VIP_INFO_KEY, vipInfoResp.toByteArray())
        // Only this path writes the update time, so fetches in the next five minutes leave this
        // local value in place. If it was never written, getLong returns 0 and fetches always
        // overwrite.
        PreferenceStore.getInstance().putLong(UPDATE_TIME_KEY, System.currentTimeMillis())
        getVipInfoFlow().value = vipInfoResp
        return expireTime
    }

    const val DEFAULT_USER_TYPE = 4

    const val USER_TYPE_ONE = 1
    const val USER_TYPE_TWO = 2
    const val USER_TYPE_THREE = 3


    @JvmField
    val VIP_INFO_KEY = StringTable.get("", "")
    @JvmField
    val UPDATE_TIME_KEY = StringTable.get("", "")

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    const val FRESH_INTERVAL_MS = 5 * 60 * 1000

    /**
     * Built on first access: it parses the stored bytes when the key exists and otherwise starts
     * at null.
     */
    private val stateFlowHolder by lazy {
        MutableStateFlow(
            if (PreferenceStore.getInstance().hasKey(VIP_INFO_KEY)) {
                UserVipInfo.UserVipInfoResp.parseFrom(
                    PreferenceStore.getInstance().getBytes(VIP_INFO_KEY, ByteArray(0))
                )
            } else {
                null
            }
        )
    }

    fun getExpireTime(): Long {
        // Returns 0 when nothing is cached.
        return getVipInfoFlow().value?.expireTime ?: 0
    }
}
