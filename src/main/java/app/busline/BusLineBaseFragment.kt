/*
 * Provides bus-line screens a shared base that inflates BusLineBinding for BaseBindingFragment.
 */
package app.busline

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.ui.binding2.BusLineBinding

/**
 * describe:直接继承BaseBindingFragment
 */
abstract class BusLineBaseFragment : BaseBindingFragment<BusLineBinding>()
{
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BusLineBinding
    {
        // Passing false leaves the view unattached, so the container only supplies layout
        // parameters.
        return BusLineBinding.inflate(inflater, container, false)
    }
}
