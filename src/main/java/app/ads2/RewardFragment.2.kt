package app.ads2

import ad.base.AdFlyweight
import ad.base.AdListener
import app.award.viewmodel.ToastUtils
import app.base.BaseActivity
import app.error.ApiError
import eventbus.EventBus as EventBusCore
import eventbus.EventBusProvider
import app.events.EventReporter
import app.message.MessageEvent
import app.task.TaskCenter
import app.util.ToastHelper
import app.util.formatRatio
import app.util2.StringTable
import app.wxlogin.WeChatLogin
import com.app.mobile.ui.core.createCoinDialog

/**
 * 页面界面的fragment，用于与用户直接交互
 * 提现通过 [WalletManager] 进行
 */
class RewardFragment : BaseBindingFragment() {

    fun notifyActivitySecondary() {
        if (requireActivity() is BaseNeedEmpowerActivity &&
            viewModel.state.hasSecondaryVerify() &&
            adapter.position < adapter.items.size &&
            adapter.items[adapter.position].needSecondary
        ) {
            TaskCenter.instance.dispatchLocalTaskAction(
                TaskAction.FinishTaskAction(
                    adapter.items[adapter.position].id
                )
            )
        }
    }

    /**
     * 广告加载结果的监听
     */
    inner class AdLoadListener : ads.loader.AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.firePageTrace(StringTable.decode("", ""))
            adFlyweight.show(
                requireActivity(),
                getBindingOf().adContainer,
                AdSlotCallback()
            )
        }

        override fun onAdFailed() {
            EventReporter.firePageTrace(StringTable.decode("", ""))
            notifyActivitySecondary()
            ToastUtils.showToast("", "", ToastHelper)
        }


        /**
         * 广告展示过程的回调监听，竞价成功后发起提现
         */
        inner class AdSlotCallback() : AdListener {

            override fun onAdShown() {

            }

            override fun onAdBidResult(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String
            ) {
                EventReporter.fireBidTrace(StringTable.decode("", ""))
                if (listAdapter.position < adapter.items.size) {
                    val walletItem = adapter.items[adapter.position]
                    WalletManager.withdraw(
                        walletItem,
                        WithdrawResultHandler()
                    )
                } else {
                    EventReporter.fireActionTrace(StringTable.decode("", ""))
                    notifyActivitySecondary()
                    ToastUtils.showToast("", "", ToastHelper)
                }
            }

            override fun onAdClosed() {

            }

            override fun onAdError(adError: ApiError) {
                notifyActivitySecondary()
                ToastUtils.showToast("", "", ToastHelper)
            }

            /**
             * 提现结果的回调
             */
            inner class WithdrawResultHandler : WithdrawItemErrorListener {
                override fun onWithdrawItemError(
                    withdrawErrorCode: WithdrawErrorCode,
                    withdrawItemData: AdSlot2
                ) {
                    EventReporter.fireActionTrace(StringTable.decode("", ""))
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        notifyActivitySecondary()
                        activity?.let { ac ->
                            val amount =
                                (withdrawItemData.amount / TaskCenter.instance.rate).formatRatio(1).toString()
                            val newDialog = amount.createCoinDialog()
                            newDialog.show(ac.supportFragmentManager, StringTable.decode("", ""))
                        }

                        if (adapter.items[adapter.position].needAd) {
                            WalletManager.refresh()
                            val messageEvent = MessageEvent("", 0)
                            EventBusProvider.get(EventBusCore::class.java)
                                .postEvent(MessageEvent::class.java.name, messageEvent, 0L)
                            val withdrawEvent = AdWithdrawEvent()
                            EventBusProvider.get(EventBusCore::class.java)
                                .postEvent(AdWithdrawEvent::class.java.name, withdrawEvent, 0L)
                        }
                    } else {
                        EventReporter.fireActionTrace(StringTable.decode("", ""))
                        notifyActivitySecondary()
                        ToastUtils.showToast("", "", ToastHelper)
                    }
                }
            }
        }
    }

    /**
     * 确认弹窗的按钮监听
     */
    class ConfirmDialogListener(private val dialog: ConfirmDialog) : ConfirmDialog.ConfirmListener {

        override fun getTaskPosition() {
            //监听到用户点击了微信登录,跳转微信登录
            EventReporter.fireClickTrace(StringTable.decode("", ""))
            val activity = dialog.requireActivity() as BaseActivity
            WeChatLogin.login(activity)
            dialog.dismissAllowingStateLoss()
        }

        override fun cancel() {
            //监听到用户点击了取消按钮
            dialog.dismissAllowingStateLoss()
        }
    }
}
