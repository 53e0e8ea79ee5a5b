package app.splash

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import ads.fullscreen.WebActivity
import app.base.BaseBindingDialogFragment
import app.events.EventReporter
import app.launch.LaunchState
import app.launch.SplashViewModel
import app.util2.StringTable
import neo.android.ctscroge.tjb.R

abstract class ViewBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    private val viewModelLazy by activityViewModels<SplashViewModel>()

    override fun getAnalyticsName(): String =
        StringTable.text("", "")

    fun getViewModel() = viewModelLazy

    open fun showLoading() {
        EventReporter.trackError(StringTable.text("", ""))
        getViewModel().launchState.value = LaunchState.Running
    }

    open fun hideLoading() {
        EventReporter.trackError(StringTable.text("", ""))
        getViewModel().launchState.value = LaunchState.Idle
    }

    fun showInfoDialog() {

        WebActivity.start(
            requireContext(),
            getString(R.string.info_page)
        )
    }


    fun showErrorDialog() {
        WebActivity.start(
            requireContext(),
            getString(R.string.error_page)
        )
    }

}
