/*
 * Shows a dialog that the user cannot close by tapping outside it or pressing back. It closes only
 * when code calls dismissIfAdded. Both helpers check isAdded first, so a repeated show or dismiss
 * call on the same instance is skipped.
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import ViewBindings2.NonCancelableDialogBinding

/**
 * 不可取消的 DialogFragment
 */
class NonCancelableDialogFragment : BaseBindingDialogFragment<NonCancelableDialogBinding>() {
    
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NonCancelableDialogBinding {
        return NonCancelableDialogBinding.inflate(inflater, container, false)
    }
    
    override fun getAnalyticsName(): String = StringTable.decode("", "")
    
    override fun setupViews() {
        // 设置为不可取消（点击外部不消失，且禁止返回键）
        setCancelableOutside(false)
        isCancelable = false
    }
    
    /**
     * 关闭对话框
     */
    fun dismissIfAdded() {
        if (isAdded) {
            // This dismisses without throwing even after the host's state has been saved.
            dismissAllowingStateLoss()
        }
    }
    
    /**
     * 显示对话框
     */
    fun showIfNotAdded(fm: FragmentManager) {
        if (!isAdded) {
            show(fm, StringTable.decode("", ""))
        }
    }
}
