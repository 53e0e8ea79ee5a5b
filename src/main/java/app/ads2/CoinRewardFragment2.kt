package app.ads2

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.award.viewmodel.ToastUtils
import app.base.ScreenProvider
import app.dialog.DialogUtils
import app.effects.TextEffects
import app.events.EventReporter
import app.launch.LauncherHelper
import app.task.reward.TaskCompletedMessage
import app.userinfo.StateListener
import app.wxlogin.WeChatLogin
import format.StringFormatter
import statusbar.StatusBarUtils
import strings.StringDecoder
import toast.ToastStyle
import connectivity.ConnectivityHolder
import com.app.mobile.ui.core.getCurrentTag
import kotlinx.coroutines.flow.FlowCollector

class CoinRewardFragment2 {


    /**
     * 处理任务完成事件
     * @param event 任务完成消息
     */
    private fun handleTaskCompleted(event: TaskCompletedMessage) {
        if (event.taskPosition == StringDecoder.decode("", "")) {
            animateCoinRewardOf(event.taskReward)
        }
    }

    /**
     * 状态栏颜色收集器
     * 收到 true 时设置状态栏颜色
     */
    private inner class StatusBarColorCollector : FlowCollector<Boolean> {

        override suspend fun emit(theme: Boolean) {

            applyStatusBarColor(theme)
        }

        /**
         * 应用状态栏颜色
         * @param value 是否设置颜色
         */
        private fun applyStatusBarColor(value: Boolean) {
            if (value) StatusBarUtils.setStatusBarColor(
                this@CoinRewardFragment2.requireActivity(),
                Color.parseColor(StringDecoder.decode("", ""))
            )
        }
    }

    /**
     * 状态监听器
     * 处理加载、空状态和重试回调
     */
    private inner class ActivityCallbacks : StateListener {
        override fun onEmpty() {}
        override fun onLoading() {
            navigateToLogin()
        }

        override fun onRetry() {
            navigateToLogin()
        }

        override fun onContent() {}

        /**
         * 提示并打开目标页面
         */
        private fun navigateToLogin() {
            ToastUtils.toast("", "", ToastStyle)
            LauncherHelper.launch(
                this@CoinRewardFragment2.requireActivity(),
                StringDecoder.decode("", "")
            )
            WalletManager.PermissionChecker.launched = true
        }
    }

    /**
     * 计数收集器
     * 计数值变化时以动画更新文本
     */
    private inner class AnimatedCountCollector : FlowCollector<Int> {

        override suspend fun emit(value: Int) {

            animateCount(value)
        }

        /**
         * 执行计数动画
         * @param value 目标计数
         */
        private fun animateCount(value: Int) {
            val currentCountText = binding.countText.text
            if (currentCountText.isEmpty()) {
                binding.countText.setText(
                    (value / ConnectivityHolder.instance.localTaskStore.completionRatio).toString()
                )
            } else {
                val textView: AppCompatTextView = binding.countText
                var startText = textView.text.toString()
                if (startText.contains(StringDecoder.decode("", ""))) startText =
                    startText.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                val startValue = startText.toFloat()
                val endValue =
                    DialogUtils.computeTarget(ConnectivityHolder.instance, value)

                val animator =
                    ValueAnimator.ofFloat(startValue, endValue.toFloat()).setDuration(400L)

                val pattern = StringFormatter.format(
                    "%1\$01.", StringDecoder.decode("", ""), ""
                )

                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(TextEffects.TextUpdateListener(textView, pattern))
                animator.start()
            }
        }
    }

    /**
     * 列表收集器
     * 列表变化时排序并提交
     */
    private inner class ItemListCollector : FlowCollector<List<AdSlot2>> {

        override suspend fun emit(value: List<AdSlot2>) {

            applySortedItems(value)
        }

        /**
         * 应用排序后的列表
         * @param value 列表
         */
        private fun applySortedItems(value: List<AdSlot2>) {
            val sortedList = value.sortedWith(PriorityComparator())
            adapterOf.submitList(sortedList, true)
            if (WalletManager.PermissionChecker.isReady()) {
                if (sortedList.isNotEmpty()) {
                    this@CoinRewardFragment2.onWithdrawItem(sortedList.first())
                }
                if (getCurrentTag() != StringDecoder.decode("", "")) {
                    WalletManager.PermissionChecker.refresh()
                }
            }
        }

        /**
         * 优先级比较器
         */
        private inner class PriorityComparator : Comparator<AdSlot2> {
            override fun compare(a: AdSlot2, b: AdSlot2) =
                compareValues(a.priority, b.priority)
        }
    }

    /**
     * 对话框选项监听器
     */
    private inner class DialogActionListener(private val dialogFragmentCoin: AdDialogFragment) :
        AdDialogFragment.OptListener {
        override fun onOpt() {
            WeChatLogin.login(dialogFragmentCoin.requireActivity() as ScreenProvider)
            dialogFragmentCoin.dismissAllowingStateLoss()
        }

        override fun cancel() {
            showAdOf(false)
            dialogFragmentCoin.dismissAllowingStateLoss()
        }
    }

    /**
     * 对话框回调监听器
     */
    private inner class ConsentDialogCallbacks(private val dialogFragmentCash: EmpowerFragment) :
        EmpowerFragment.ConfirmListener {
        override fun getTaskPosition() {
            EventReporter.trace_error(StringDecoder.decode("", ""))
            WeChatLogin.login(dialogFragmentCash.requireActivity() as ScreenProvider)
            dialogFragmentCash.dismissAllowingStateLoss()
        }

        override fun cancel() {
            dialogFragmentCash.dismissAllowingStateLoss()
            val dialogFragment =
                AdDialogFragment().newInstance(1)
            dialogFragment.setOptListener(DialogActionListener(dialogFragment))
            dialogFragment.show(
                dialogFragmentCash.requireActivity().supportFragmentManager,
                StringDecoder.decode("", "")
            )
        }
    }


}
