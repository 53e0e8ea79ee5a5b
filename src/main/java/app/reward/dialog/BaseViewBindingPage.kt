/*
 * Base for view-binding dialog pages, each supplying its own initBinding.
 */
package app.reward.dialog

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment

abstract class BaseViewBindingPage<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    /**
     * Sets the shared TaskStatusManager flag to true.
     */
    fun markPrivacyAccepted() {
        TaskStatusManager.enabledFlag = true
    }

    abstract fun initBinding()
}
