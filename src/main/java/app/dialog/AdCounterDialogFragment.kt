/*
 * Shows a small dialog with a count label and a close button, sized from dimension resources.
 * setupViews writes to binding, so it depends on createBinding having inflated the Cell first.
 */
package app.dialog

import ViewBindings2.Cell
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.userinfo.DeviceInfo
import app.util2.StringTable
import com.app.mobile.ui.core.R

class AdCounterDialogFragment : BaseBindingDialogFragment<Cell>() {
    override fun getAnalyticsName(): String {
        return StringTable.Texts.lookup("", "")
    }

    override fun getHeight(): Int {
        return resources.getDimension(R.dimen.dialog_counter_height).toInt()
    }

    override fun getWidth(): Int {
        return resources.getDimension(R.dimen.dialog_width).toInt()
    }

    override fun setupViews() {
        // Shows 7 minus the session's daily count with no clamping, so a count of 3 shows "4" and
        // a count of 9 shows "-2".
        binding.countText.text = (7 - DeviceInfo.Session.dailyCount).toString()

        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Cell {
        return Cell.inflate(
            inflater, container, false
        )
    }

}
