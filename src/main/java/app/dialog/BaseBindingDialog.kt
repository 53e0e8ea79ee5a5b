/*
 * Adds a nullable reward listener to the view-binding dialog base, settable directly or through a
 * setter.
 */
package app.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment

abstract class BaseBindingDialog<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    var rewardListener: RewardListener? = null

    fun setOnRewardListener(onRewardListener: RewardListener?) {
        this.rewardListener = onRewardListener
    }
}
