/*
 * Full-height dialog whose one button dismisses it; createBinding inflates the layout and
 * setupViews attaches the click handler to that binding.
 */
package app.navigation

import databinding.CloseBinding
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Dialog fragment which presents the user with a button that closes it.
 */
class CloseDialogFragment :
    BaseBindingDialogFragment<CloseBinding>() {



    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Passing false leaves attaching the inflated root to the dialog's host rather than to
     * container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CloseBinding {
        return CloseBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {

        // Unlike dismiss(), this does not throw if the click lands after the fragment's state was
        // saved.
        dismissAllowingStateLoss()
    }

    override fun getAnalyticsName(): String = StringTable.decrypt("", "")
}
