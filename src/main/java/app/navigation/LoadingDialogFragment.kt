/*
 * Full-height dialog that shows a loading view and starts its animation in setupViews.
 */
package app.navigation

import databinding.LoadingBinding
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Dialog fragment showing loading animation.
 */
class LoadingDialogFragment :
    BaseBindingDialogFragment<LoadingBinding>() {

    /**
     * MATCH_PARENT makes the dialog fill the screen's height, so the loading view covers the
     * content beneath.
     */
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoadingBinding {
        return LoadingBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.loadingView.startAnimation()
    }

    override fun getAnalyticsName(): String = StringTable.decrypt("", "")
}
