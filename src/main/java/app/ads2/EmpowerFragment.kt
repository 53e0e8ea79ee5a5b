/*
 * Shows a dialog pinned to the bottom of the screen with cancel and confirm buttons. Each tap
 * first reports a click event and then passes the tap to the listener given through
 * setEmpowerListener. Until a listener is set, taps are still reported but do nothing else.
 */
package app.ads2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BaseBindingDialogFragment
import app.base.BaseViewModel
import app.databinding.ViewBindings2.FragmentEmpowerBinding
import app.events.EventNameBuilder
import app.events.EventReporter
import app.util2.StringTable

@Suppress("RedundantVisibilityModifier")
public class EmpowerFragment : BaseBindingDialogFragment<FragmentEmpowerBinding>() {
    /**
     * While this is null, button taps only report their events.
     */
    private var empowerListener: ConfirmListener? = null

    override fun getAnalyticsName(): String = StringTable.lookup("", "")

    override fun getGravity(): Int = Gravity.BOTTOM

    val empowerViewModel: BaseViewModel by viewModels()

    /**
     * 设置监听状态
     * @param onclickEmpowerListener ConfirmListener
     * @return Unit
     */
    fun setEmpowerListener(onclickEmpowerListener: ConfirmListener) {
        this.empowerListener = onclickEmpowerListener
    }

    override fun setupViews() {
        // Each event name is the analytics name plus a suffix, "_click_n" for cancel or "_click_y"
        // for confirm.
        binding.cancelButton.setOnClickListener {
            EventReporter.reportEvent(EventNameBuilder.build(getAnalyticsName(), "_click_n"))
            empowerListener?.cancel()
        }
        binding.confirmButton.setOnClickListener {
            EventReporter.reportEvent(EventNameBuilder.build(getAnalyticsName(), "_click_y"))
            empowerListener?.onConfirm()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEmpowerBinding {
        // Passing false returns the inflated layout without adding it to the container.
        return FragmentEmpowerBinding.inflate(inflater, container, false)
    }

    interface ConfirmListener {
        fun onConfirm()
        fun cancel()
    }
}
