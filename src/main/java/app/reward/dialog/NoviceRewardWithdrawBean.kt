package app.reward.dialog

import com.app.mobile.ui.core.R

/**
 * 新手奖励领取数据对象
 */
data class NoviceRewardWithdrawBean(
    var avater: Int = R.drawable.default_avatar,
    var receiveTime: String = "",
    var receiveAmount: String = ""
)
