package app.ads2

import ads.loader.AdManager2.AdSlotManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import android.view.LayoutInflater
import android.view.View
import app.ads.DialogUtil
import app.award.viewmodel.ToastUtils
import app.base.OnDialogDismissListener
import app.databinding.ActivityWithdrawBinding
import app.databinding.ItemPopupConstraintBinding
import app.databinding.ItemPopupTextBinding
import app.dialog.CoinRewardDialog
import app.error.AdErrors.ApiError
import app.events.EventReporter
import app.popup.PopupLayout
import app.task.RewardCallback
import app.task.RewardLoader
import app.util.FormatUtil
import app.util.ToastHelper
import app.util2.StringTable
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskPage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WithdrawActivity : PopupActivity<ActivityWithdrawBinding>() {

    val binding: ActivityWithdrawBinding by lazy(ViewBindingFactory(this))

    private val fetcher by lazy<WithdrawItemFetcher2> {
        val videoPage: WithdrawalItemViewModel = WithdrawalViewModelFactory().create(WithdrawalItemViewModel::class.java!!)
        videoPage
    }

    private var isAdPending : Boolean = false
    private var inputCountdown = DefaultVerificationFlow(this)

    class CoinCountCollector(private val activity: WithdrawActivity) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            activity.binding.coinCountText.text=value.toString()
            val rewardPrice = value / 10000F
            val format = activity.getString(R.string.Cvvv2453vCv, FormatUtil.formatFloat(rewardPrice, 2).toString())
            activity.binding.rewardText.text=format
        }
    }

    private val adapter by lazy { WithdrawItemAdapter(this, { }, {}) }

    class ItemListCollector(private val activity: WithdrawActivity) : FlowCollector<List<WalletItemData>?> {
        override suspend fun emit(value: List<WalletItemData>?) {
            value?.also {
                activity.adapter.setItems(
                    it.sortedWith(object : Comparator<WalletItemData> {
                        override fun compare(a: WalletItemData?, b: WalletItemData?): Int {
                            val valueA = a?.additionalInfo?.flag?.split(StringTable.Decoder.decode("",""))?.last()?.toInt()
                            val valueB = b?.additionalInfo?.flag?.split(StringTable.Decoder.decode("",""))?.last()?.toInt()
                            return compareValues(valueA, valueB)
                        }
                    }),
                    true
                )
            }
        }
    }

    override fun setupView() = binding.run {
        coinRecyclerView.adapter = adapter
        inputCountdown.verificationFlow.onEach {
            adapter.selectedId = null
            binding.actionButton.isEnabled = false
        }.launchIn(lifecycleScope)
        actionButton.setOnClickListener { onActionButtonClick() }
        startCountdownTimer()
    }

    private fun startCountdownTimer()
    {
        if(!isAdPending)
        {
            val countDownTimer= InstantCountDownTimer(binding.actionButton)
            countDownTimer.start(PopoutConfig.mCoinActivityTriggerInterval)

            onClickAdViewProgress = ClickProgress(countDownTimer,10)
        }
    }

    override fun onResume() {
        super.onResume()
        PopupManagerHandle.ensurePopupLayoutHandle(this)
        if(!isAdPending)
        binding.actionButton.postDelayed({Handler.mountPopout(binding.actionButton, TextPopupLayout())}, mButonPopupDelay)
    }

    override fun onPause() {
        super.onPause()
        binding.actionButton.postDelayed({Handler.dismissPopout(4)},10)
    }

    override fun onActivityCreated() {
        super.onActivityCreated()
        lifecycleScope.run {
            launch { fetcher.coinDataFlow.collect(CoinCountCollector(this@WithdrawActivity)) }
            launch { fetcher.itemDataFlow.collect(ItemListCollector(this@WithdrawActivity)) }
        }
        SlotConfig.configure()
        SlotConfig.setupRewardListener(DefaultAdListener(this))
    }

    class DefaultAdListener(private val activity: WithdrawActivity) : AdListener{
        override fun onAdShown() { if(isAdPendingOf(activity)) EventReporter.trackDefault(StringTable.Decoder.decode("","")) }
        override fun onAdClosed() {
            if(isAdPendingOf(activity)) EventReporter.trackEvent(StringTable.Decoder.decode("",""))
            AdSlotManager.getLazyInstance().requestAd(1040, activity.resources.getDimension(R.dimen.F721fFff1ff).toInt(), 0)
        }

        override fun onAdError(adError: ApiError) {
            setAdPendingOf(activity,false)
            activity.hideLoading()
            ToastUtils.showToast("", "", ToastHelper)
        }

        override fun onAdBidResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            checkArgs5("", "", uuid, "", "", adId, "", "", requestId)
            activity.showHint(StringTable.Decoder.decode("",""))
            RewardLoader.loadRewardAd(uuid, StringTable.Decoder.decode("",""), slotId, platformId, adId, price, adActivityTime, object  : RewardCallback{
                override fun onError(code: Int, message: String) { activity.hideLoading(); activity.isAdPending = false
                }
                override fun onRewardCoins(rewardCoinNumber: Long) {
                    activity.hideLoading()
                    if(isAdPendingOf(activity)) { activity.showDialogOfCoin(rewardCoinNumber.toInt()) }
                    else{
                        val taskPage = createTaskPage(rewardCoinNumber.toInt(), StringTable.Decoder.decode("",""))
                        val manager = activity.supportFragmentManager
                        DialogUtil.showDialog("", "", manager, "", "", taskPage, manager)
                    }
                    AdViewCounter.update()
                    activity.isAdPending = false
                }
            }, activity.lifecycleScope)
        }
    }

    class NoOpAdListener : AdListener{
        override fun onAdShown() {}
        override fun onAdClosed() {}
        override fun onAdError(adError: ApiError) {}

        override fun onAdBidResult(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            checkArgs5("", "", uuid, "", "", adId, "", "", requestId)
            AdSlotManager.getLazyInstance().requestAd(1030)
        }

    }

    private fun onActionButtonClick() {
        val activity= mCurrentSlotId

        if(isAdPending)
        {
           toast(StringTable.Decoder.decode("",""))
           return
        }

        isAdPending = true

        if(AdViewCounter.getLoadedCount() < PopoutConfig.mCoinActivityAdViewCount && ISvAdvertisingCanBeObtained(activity)){
            showHint(StringTable.Decoder.decode("",""))
            fetcher.fetch(inputCountdown.verificationFlow.replayCache.last())
            AdSlotManager.getLazyInstance().requestAd(activity, binding.run { resources.getDimension(R.dimen.F721fFff1ff).toInt() })
            return
        }

        activity.vibrate(this, PopoutConfig.mPressCoinActivityButtonDuration)
        showHint(StringTable.Decoder.decode("",""))
        AdSlotManager.getLazyInstance().requestAd(mTTargetSlotId, binding.run { resources.getDimension(R.dimen.F721fFff1ff).toInt() })


    }


    class ViewBindingFactory(private val activity: AppCompatActivity) : () -> ActivityWithdrawBinding {
        override fun invoke() = ActivityWithdrawBinding.inflate(activity.layoutInflater)
    }

    class TextPopupLayout : PopupLayout {
        override fun createView(inflater: LayoutInflater): View = ItemPopupTextBinding.inflate(inflater).run {
            textView.text=StringTable.Decoder.decode("","")
            root
        }
        override fun getType(): Int = 4
        override fun getXOffset(): Int = 0
        override fun getYOffset(): Int = 10
        override fun getHeight(): Int = 48
    }

    class ConstraintPopupLayout : PopupLayout {
        override fun createView(inflater: LayoutInflater): View = ItemPopupConstraintBinding.inflate(inflater).run {
            root
        }
        override fun getType(): Int = 5
        override fun getXOffset(): Int = 0
        override fun getYOffset(): Int = 0
        override fun getHeight(): Int =32
    }

    companion object {
        @JvmStatic
        private fun WithdrawActivity.showAdapterGuideOf(v: View) {
            Handler.mountPopout(v,ConstraintPopupLayout())
        }

        @JvmStatic
        private fun setAdPendingOf(activity: WithdrawActivity, value: Boolean) { activity.isAdPending = value }
        @JvmStatic
        private fun isAdPendingOf(activity: WithdrawActivity) = activity.isAdPending
        @JvmStatic
        private fun WithdrawActivity.showDialogOfCoin(coinCount: Int) {
            val dialog = CoinRewardDialog.newInstance(coinCount)
            dialog.dismissListener = object : OnDialogDismissListener {
                override fun onActivity(activity: FragmentActivity) {
                    showAdapterGuideOf(binding.buyButton)
                }
            }
            dialog.show(supportFragmentManager, StringTable.Decoder.decode("","")  )
        }


        private lateinit var onClickAdViewProgress: ClickProgress

    }

}
