/*
 * Shows the account screen: a back button, a list of function items read once from the view model,
 * and a collector for account-deletion events. The activity is its own FunctionCallback, so row
 * taps come back to onFunctionSelected, which opens a web page, a settings screen or the cancel
 * dialog by code. As CancelListener it asks the view model to refresh when cancel is reported.
 */
package app.userinfo

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.UserInfoManager
import app.award.viewmodel.ToastUtils
import app.base.BaseBindingActivity
import app.databinding.ActivityUserInfoBinding
import toast.ToastStyle
import display.OrientationHelper as OrientationUtils
import app.events.EventNameBuilder as AppLinks
import ads.fullscreen.WebActivity

class UserInfoActivity : BaseBindingActivity(), FunctionCallback, CancelListener {

    override fun getScreenName(): String = ""
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityUserInfoBinding.inflate(layoutInflater) }

    val viewModel: UserInfoViewModel by viewModels()
    override fun getAnalytics() = viewModel
    private val dialog by lazy { CancelDialog(this) }
    private val adapter by lazy { FunctionItemAdapter(this, this) }

    override fun initViews() {
        OrientationUtils.applyOrientation(this, false)
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
        adapter.setItems(viewModel.functionItems.value, true)
        lifecycleScope.launchWhenCreated {
            // Null emissions are skipped; any other value triggers a toast, logout and relaunch
            // into a cleared task.
            viewModel.accountDelFlow.collect { value ->
                if (value != null) {
                    ToastUtils.show("", "", ToastStyle.DEFAULT)
                    UserInfoManager.logout()
                    // Restart the app from its launcher screen with a fresh task
                    val i: Intent = Intent(AppLinks.build(packageName, ".action.LAUNCHER")).apply {
                        addCategory("")
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(i)
                }
            }
        }
    }

    override fun onFunctionSelected(functionCode: Int) {
        // Codes other than 2, 3 and 4 are ignored.
        when (functionCode) {
            2 -> WebActivity.start(this, "")
            3 -> {
                startActivity(Intent(packageName + ".SETTINGS"))
            }
            4 -> dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Reloads view model state whenever a cancel is reported.
     */
    override fun onCancel() {
        viewModel.refresh()
    }

}
