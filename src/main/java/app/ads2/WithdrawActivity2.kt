package app.ads2

import ad.base.AdFlyweight
import ad.base.AdShowCallback
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.base.ActivityCallback
import app.dialog.DialogUtils
import app.effects.TextUpdateListener
import app.error.ApiError
import app.ads2.ConnectivityState
import app.text.StringFormatter
import app.ui.reward.WithdrawDialog
import app.util.AdRuntime
import app.util2.StringDecoder
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import kotlinx.coroutines.flow.FlowCollector

class WithdrawActivity2(
    val viewModel: WithDrawViewModel,
    private val layoutRes: Int
) : BaseActivity2() {

    val binding by viewBindingBinder2<ActivityWithdrawBinding2>(layoutRes)
    private val adapter by lazy { WithdrawItemAdapter2() }

    private fun withdraw() {
        WalletManager.instance.withdraw(this)
    }

    class WalletItemClickListener(
        private val activity: WithdrawActivity2
    ) : WalletItemListener {
        override fun onWalletItemSelected(walletItemData: WalletItemData?) {
            // Withdraw directly when the current item is affordable, still available and allowed
            val item = WalletManager.instance.currentItem()
            if (item != null && WalletManager.availableCoins.value >= item.coin
                && (WalletManager.instance.currentItem()?.remain ?: 0) > 0
                && WalletManager.instance.currentItem()?.additionalInfo?.canWithDraw == true) {
                activity.withdraw()
                return
            }

            val fragmentManager: FragmentManager = activity.supportFragmentManager
            val record = activity.adapter.items[activity.viewModel.selectedIndex]
            WithdrawDialog.show(fragmentManager, record)
        }
    }

    class AdShowListener(private val activity: WithdrawActivity2) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            activity.hideLoading()
            adFlyweight.show(
                activity,
                activity.binding.layout,
                object : AdShowCallback {
                    override fun onAdShown() {}
                    override fun onAdClosed() {}
                    override fun onAdError(adError: ApiError) {
                        server.model.app.ToastUtils.showToast("", "", AdRuntime.ToastHelper)
                    }
                    override fun onAdBidResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        ad.base.AdTracker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        activity.hideLoading()
                        activity.showHint(StringDecoder.decode("", ""))
                        ConnectivityState.ConnectivityHolder.instance.recordTaskPosition(
                            StringDecoder.decode("", ""),
                            server.task.AdBidInfo(uuid, slotId, platformId, adId, price, adActivityTime)
                        )
                    }
                }
            )
        }

        override fun onAdFailed() {
            server.model.app.ToastUtils.showToast("", "", AdRuntime.ToastHelper)
            activity.hideLoading()
        }
    }

    class ActivityAdLauncher(
        private val activity: WithdrawActivity2,
        private val dialogFragment: PromoDialogFragment
    ) : ActivityCallback {
        override fun onActivity(activity: FragmentActivity) {
            AdSlotManager.lazyInstance.loadAd(
                1020,
                onAdLoadListener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        adFlyweight.show(
                            this@ActivityAdLauncher.activity,
                            this@ActivityAdLauncher.activity.binding.layout,
                            null
                        )
                    }
                    override fun onAdFailed() {}
                },
                lifecycleScope = dialogFragment.lifecycleScope
            )
        }
    }

    class MessageTickerCollector(private val activity: WithdrawActivity2) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            val animatorAdapter = ticker.TickerAdapter<String>(activity)
            val items = value.map { item ->
                activity.getString(
                    R.string.D0Dp743pppp,
                    (10..30).random(), item
                )
            }.also(animatorAdapter::setData)

            activity.binding.messageFlipper.adapter = animatorAdapter
            activity.binding.messageFlipper.startFlipping()
        }
    }

    class CounterCollector(private val activity: WithdrawActivity2) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            if (activity.binding.countView.text.isEmpty()) {
                activity.binding.countView.text = (value / ConnectivityState.ConnectivityHolder.instance.localTaskStore.currentIndex).toString()
                return
            }

            activity.binding.countView.apply {
                val oldValue = text.toString().toFloat()
                val newValue = DialogUtils.calculateExchange(ConnectivityState.ConnectivityHolder.instance, value)

                val animator = ValueAnimator.ofFloat(oldValue, newValue).setDuration(400)
                val pct = StringFormatter.format(
                    "%1\$01.",
                    StringDecoder.decode("", ""), ""
                )

                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener(TextUpdateListener(this, pct))
                animator.start()
            }
        }
    }

    class RankingCollector(private val activity: WithdrawActivity2) : FlowCollector<List<AdSlot2>> {
        override suspend fun emit(value: List<AdSlot2>) {
            value.sortedWith(ItemValueComparator()).also {
                activity.adapter.submitList(it, true)
            }.takeIf(List<AdSlot2>::isNotEmpty)?.first()?.also {
                activity.onWithdrawItem(it)
            }
        }
    }

    class ItemValueComparator : Comparator<AdSlot2> {
        override fun compare(a: AdSlot2, b: AdSlot2): Int = compareValues(a.priority, b.priority)
    }
}
