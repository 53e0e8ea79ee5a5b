package app.ads2

import adcore.AdArgChecker
import adcore.AdDisplay
import adcore.AdListener
import app.error.ApiError
import ads.loader.AdLoadListener
import android.animation.Animator
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createWithdrawDialog
import common.AppGlobals
import common.formatAmount
import common.truncateToHour
import databinding.ActivityWithdrawBinding
import eventbus.EventBusCore
import eventbus.EventChannel
import events.BusEvent
import app.task.TaskCenter
import app.time.TimeTracker
import app.util.ToastHelper
import util.StringTable

class WithdrawActivity2 : AppCompatActivity() {

    val binding: ActivityWithdrawBinding by lazy(ViewBindingInflater(this))


    val viewModel: WithdrawViewModel2 by ViewModelLazy(
        WithdrawViewModel2::class,
        ViewModelStoreProducer(this),
        DefaultFactoryProducer(this),
        CreationExtrasProducer(null, this)
    )


    lateinit var bounceAnimator: Animator


    fun hideLoading() {
        binding.loadingSpinner.visibility = View.GONE
        binding.actionIcon.visibility = View.VISIBLE
    }

    fun createListeners() {
        binding.loadingSpinner.visibility = View.GONE
    }


    class AdLoadCallback(
        private val activity: WithdrawActivity2
    ) : AdLoadListener {

        class AdShowCallback(
            private val activity: WithdrawActivity2
        ) : AdListener {

            override fun onAdShown() {

            }

            override fun onAdClosed() {

            }

            override fun onAdError(adError: ApiError) {
                ToastHelper.show("", "", AppGlobals.context)
            }

            override fun onAdBidResult(
                uuid: String, slotId: Int, platformId: Int,
                adId: String, price: Long, adActivityTime: Long,
                requestId: String
            ) {
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                activity.hideLoading()
                // next reset one day after the truncated current time
                TaskCenter.setZeroTime(
                    TimeTracker.currentTime().truncateToHour().plus(24L * 60L * 60L * 1000L)
                )
                activity.binding.actionIcon.setImageResource(R.drawable.Fpp9Fpp0p)
                activity.binding.actionIcon.isEnabled = false
                activity.bounceAnimator.end()
                val promoDialogFragment = PromoDialogFragment()
                promoDialogFragment.dismissListener =
                    PromoDialogFragment.DismissListener { promoDialogFragment.dismiss() }
                promoDialogFragment.show(
                    activity.supportFragmentManager,
                    StringTable.decode("", "")
                )
            }
        }

        override fun onAdLoaded(adFlyweight: AdDisplay) {
            activity.hideLoading()
            adFlyweight.showIn(activity, activity.binding.layout, AdShowCallback(activity))
        }

        override fun onAdFailed() {
            ToastHelper.show("", "", AppGlobals.context)
            activity.hideLoading()
        }
    }

    class RetryLoadCallback(
        private val activity: WithdrawActivity2
    ) : AdLoadListener {

        class RetryShowCallback(
            private val activity: WithdrawActivity2
        ) : AdListener {

            class WithdrawResultHandler(
                private val activity: WithdrawActivity2
            ) : WithdrawItemErrorListener {

                override fun onWithdrawItemError(
                    withdrawErrorCode: WithdrawErrorCode,
                    withdrawItemData: AdSlot2
                ) {
                    if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                        activity.createListeners()
                        val dialog = createWithdrawDialog(
                            (withdrawItemData.amount
                                    / TaskCenter.localTaskStore.getRatio())
                                .formatAmount().toString()
                        )
                        dialog.show(
                            activity.supportFragmentManager,
                            StringTable.decode("", "")
                        )

                        if (activity.viewModel.items[activity.viewModel.selectedIndex].requiresPermission) {
                            PermissionGate.requestPermission()
                            val event = BusEvent("", 0)
                            val channel = EventBusCore.getChannel(EventChannel::class.java)
                            channel.postDelay(BusEvent::class.java.name, event, 0L)
                        }
                    } else {
                        activity.createListeners()
                        ToastHelper.show("", "", AppGlobals.context)
                    }
                }

            }

            override fun onAdShown() {

            }

            override fun onAdClosed() {

            }

            override fun onAdError(adError: ApiError) {
                activity.createListeners()
                ToastHelper.show("", "", AppGlobals.context)
            }

            override fun onAdBidResult(
                uuid: String, slotId: Int, platformId: Int,
                adId: String, price: Long, adActivityTime: Long,
                requestId: String
            ) {
                AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)

                if (activity.viewModel.selectedIndex < activity.viewModel.items.size) {
                    PermissionGate.withdraw(
                        activity.viewModel.items[activity.viewModel.selectedIndex],
                        WithdrawResultHandler(activity)
                    )
                } else {
                    activity.createListeners()
                    ToastHelper.show("", "", AppGlobals.context)
                }
            }
        }

        override fun onAdLoaded(adFlyweight: AdDisplay) {
            adFlyweight.showIn(
                activity,
                activity.binding.layout,
                RetryShowCallback(activity)
            )
        }

        override fun onAdFailed() {
            activity.createListeners()
            ToastHelper.show("", "", AppGlobals.context)
        }
    }

    class ViewBindingInflater(
        private val activity: AppCompatActivity
    ) : () -> ActivityWithdrawBinding {
        override fun invoke(): ActivityWithdrawBinding {
            return ActivityWithdrawBinding.inflate(activity.layoutInflater)
        }
    }

    class DefaultFactoryProducer(
        private val activity: ComponentActivity
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    class ViewModelStoreProducer(
        private val activity: ComponentActivity
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    class CreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val activity: ComponentActivity
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // falls back to the activity's defaults when no producer is given or it yields null
            return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        }
    }


}
