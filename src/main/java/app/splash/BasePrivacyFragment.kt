/*
 * Holds the behaviour shared by the privacy dialog fragments, whose subclasses supply the view
 * binding. Each consent handler reports an event and then writes a LaunchState into the
 * SplashViewModel shared with the host activity, which reacts to it. The link handlers open
 * WebActivity with a URL from string resources.
 */
package app.splash

import ads.fullscreen.WebActivity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import app.events.EventNameBuilder
import app.events.EventReporter
import app.launch.LaunchState
import app.launch.SplashViewModel
import app.util2.StringTable
import neo.android.ctscroge.tjb.R

/**
 * 隐私弹窗 Fragment 基类。
 *
 * 封装所有弹窗变体共享的逻辑：
 * - 固定宽度（取自尺寸资源），高度 [getHeight] 始终为 [WRAP_CONTENT]
 * - 与 Activity 共享的 ViewModel 委托
 * - 同意/不同意/隐私政策/用户协议的点击处理
 * - 事件上报
 */
abstract class BasePrivacyFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    /**
     * The dimension comes back in pixels as a float, and toInt truncates it, so 299.7 becomes 299.
     */
    override fun getWidth(): Int {
        return resources.getDimension(R.dimen.privacy_dialog_width).toInt()
    }

    // 统一高度：自适应内容，不使用固定像素或百分比
    override fun getHeight(): Int = WRAP_CONTENT

    /**
     * Scoped to the host activity, so every dialog variant and the activity share one launchState;
     * use it only while the fragment is attached.
     */
    private val viewModelDelegate = activityViewModels<SplashViewModel>()

    fun getViewModel() = viewModelDelegate.value

    override fun getAnalyticsName(): String =
        StringTable.text("", "")

    open fun onAgreeClicked() {
        EventReporter.trackErrorDefault(StringTable.decode("", ""))
        getViewModel().launchState.value = LaunchState.Running
    }

    open fun onDisagreeClicked() {
        EventReporter.trackErrorDefault(StringTable.decode("", ""))
        // Writes Done, while hideLoading writes Cancelled, so the activity can tell the two
        // refusals apart.
        getViewModel().launchState.value = LaunchState.Done
    }

    // the notice after a refusal: agree goes on, disagree leaves the app
    open fun showLoading() {
        EventReporter.trackError(StringTable.text("", ""))
        getViewModel().launchState.value = LaunchState.Running
    }

    open fun hideLoading() {
        EventReporter.trackError(StringTable.text("", ""))
        getViewModel().launchState.value = LaunchState.Cancelled
    }

    fun showPrivacyPolicy() {
        // The event name is built from getAnalyticsName, so a subclass that overrides it also
        // renames these click events.
        EventReporter.trackErrorDefault(EventNameBuilder.of(getAnalyticsName(), "click_privacy"))
        WebActivity.start(requireContext(), getString(R.string.privacy_policy_url))
    }

    fun showUserAgreement() {
        EventReporter.trackErrorDefault(EventNameBuilder.of(getAnalyticsName(), "click_user_privacy"))
        WebActivity.start(requireContext(), getString(R.string.user_agreement_url))
    }

    /**
     * Unlike the policy and agreement links, this reports no event.
     */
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

/**
 * This is only another name for the same type.
 */
typealias ViewBindingFragment<VB> = BasePrivacyFragment<VB>
