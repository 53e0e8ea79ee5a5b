/*
 * Shows a dialog that touches outside it do not close and that its dismiss button closes. The base
 * class gets the view through createBinding and wires its controls in setupViews.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import ViewBindings2.CoinManager
import app.util2.StringDecoder

class CrosswordDialog : BaseBindingDialogFragment<CoinManager>() {

    override fun getAnalyticsName(): String = StringDecoder.decode("", "")

    override fun setupViews() {
        // Outside touches stay inert, so the button is the dismissal path this class sets up.
        setCancelableOutside(false)
        binding.dismissButton.setOnClickListener { dismiss() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinManager {
        return CoinManager.inflate(inflater, container, false)
    }

}
