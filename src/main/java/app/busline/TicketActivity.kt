/*
 * Shows a ticket screen whose layout comes from its view binding, locks screen orientation while
 * setting up views, and finishes when the close button is tapped; the activity-scoped view model
 * is also returned as the analytics source.
 */
package app.busline

import android.view.View
import androidx.activity.viewModels
import app.base.BaseActivity
import app.base.BaseViewModel
import app.ui.binding2.ActivityTicketBinding
import app.util.lockScreenOrientation
import app.util2.StringTable

class TicketActivity : BaseActivity() {

    override val binding by lazy {
        ActivityTicketBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<BaseViewModel>()

    override fun getScreenName(): String = StringTable.decode("", "")


    override fun getAnalytics(): BaseViewModel = viewModel

    override fun initViews() {
        binding.closeButton.setOnClickListener(::onCloseClicked)
        lockScreenOrientation()
    }

    /**
     * Takes a View so it matches the click-listener signature and can be passed as a function
     * reference.
     */
    fun onCloseClicked(view: View) {
        finish()
    }
}
