/*
 * Runs a withdraw dialog that shows the coin balance from WalletManager and a list of wallet
 * items, sorted by coin, from the view model. The list items are configured from a serialized
 * group read from the arguments. When an item is picked, the view model checks it and reports back
 * through onWalletWithdrawError with a code. On SUCCESS, a ready slot-1030 ad is shown first, and
 * submitWithdraw runs after it closes, when it fails to load, or when no ad is ready. The watch-ad
 * button loads slot 2000 and, once it closes, claims a reward through RewardService. A pulsing
 * animation on that button starts either right away or after the guide overlay is dismissed.
 */
package app.ads2

import ad.base.AdFlyweight
import ad.base.AdListener
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads.DialogUtil
import app.base.BaseBindingDialogFragment
import app.base.GridSpacingItemDecoration
import app.screen.ScreenUtils as DisplayUtils
import app.error.ApiError
import app.guide.GuideComponent
import app.sound.SoundPlayer
import app.util2.StringTable as StringCodec
import app.task.RewardCallback
import app.task.RewardService
import toast.ToastUtils as TipToast
import toast.ToastUtils
import app.util.ToastHelper
import app.util.roundFloat as formatCurrencyNumber
import ViewBindings2.FragmentWithdrawBinding
import ViewBindings2.GuideTipBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createTaskPage
import com.binioter.guideview.GuideBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The fragment is its own click listener, the adapter's item listener and the result listener
 * handed to checkWithdraw, so all three callback paths land in this class.
 */
class WithdrawFragment : BaseBindingDialogFragment<FragmentWithdrawBinding>(), View.OnClickListener,
    WalletItemListener, WalletWithdrawErrorListener {

    /**
     * Scoped to this fragment through viewModels(), so the applied wallet config and item list
     * live only as long as the fragment.
     */
    private val viewModel: WalletViewModel2 by viewModels()
    /**
     * Lazy so that requireContext() runs only on first use, inside setupViews, when the fragment
     * is already attached.
     */
    private val listAdapter by lazy { WithdrawAdapter(requireContext(),this) }
    override fun getAnalyticsName(): String = StringCodec.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWithdrawBinding {
        return FragmentWithdrawBinding.inflate(inflater, container, false)
    }

    /**
     * Set only from the arguments in setupViews; it picks either the guide overlay or the
     * immediate animation.
     */
    var showTaskGuide = false
   override fun setupViews() {
        // Both a missing bundle and a missing key give false.
        showTaskGuide = arguments?.getBoolean(StringCodec.decode("", ""),false) ?: false
        // Only a non-null parse result is passed to applyWalletConfig.
        val jsonGroupPojo = parseGroup(arguments?.getString(StringCodec.decode("", "")))
        jsonGroupPojo?.let { viewModel.applyWalletConfig(it) }
        // Requested up front; the SUCCESS branch later asks checkAdReady about this same slot
        // 1030.
        AdSlotManager.instance.requestAd(1030);

        // The two paths never both start the animation: with the guide, it begins only from the
        // guide's onDismiss.
        if (showTaskGuide) {
            showGuideTip()
        } else {
            startScaleAnimation()
        }

        binding.apply {
            ruleButton.setOnClickListener(this@WithdrawFragment)
            historyButton.setOnClickListener(this@WithdrawFragment)
            watchAdButton.setOnClickListener(this@WithdrawFragment)
            closeButton.setOnClickListener(this@WithdrawFragment)
            recyclerView.adapter = listAdapter
            // The dimension is read as a float and truncated to whole pixels by toInt().
            recyclerView.addItemDecoration(GridSpacingItemDecoration(spacing = resources.getDimension(R.dimen.A7jjj591jjA).toInt()))
        }

        lifecycleScope.launchWhenCreated {
            WalletManager.coinCountFlow.collect {
                binding.coinCountText.text = it.toString()
                // The coin count is divided by 10000 before formatting to 2 places; for example,
                // 12345 coins becomes 1.2345f before formatCurrencyNumber(2).
                binding.remainText.text = getString(R.string.Cvvv2453vCv,"" +  (it /10000f).formatCurrencyNumber(2))
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect { it ->
                it?.let {
                    // A null list is skipped; compareBy sorts ascending by coin, and items with a
                    // null coin sort first.
                    listAdapter.submitItems(it.sortedWith(compareBy { it?.coin }),true)
                }
            }
        }
    }

    /**
     * A null selection is ignored; passing this as the listener routes the check's result back to
     * onWalletWithdrawError.
     */
    override fun onWalletItemSelected(walletItemData: WalletItemData?) {
        walletItemData?.let { viewModel.checkWithdraw(walletItemData, this) }
    }

    /**
     * Every failure code calls notifyActivitySecondary before its toast; SUCCESS reaches it either
     * through onAdLoaded or through submitWithdraw.
     */
    override fun onWalletWithdrawError(withdrawErrorCode: WithdrawErrorCode, walletItemData: WalletItemData) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.START_WITHDRAW -> {
                showHintTextIn(StringCodec.decode("", ""))
            }

            WithdrawErrorCode.SUCCESS -> {

                // Three paths end in submitWithdraw with the item's flag: the ad closes, the ad
                // fails to load, or no ad is ready.
                if (AdSlotManager.instance.checkAdReady(1030, 0, 0)) {
                    AdSlotManager.instance.loadAd(1030, listener = object :
                        AdLoadListener {
                        override fun onAdLoaded(adFlyweight: AdFlyweight) {
                            notifyActivitySecondary()
                            adFlyweight.show(requireActivity(), binding.adContainer, object : AdListener {
                                override fun onAdClicked() {}

                                override fun onAdShown() {}

                                override fun onAdError(adError: ApiError) {

                                }

                                override fun onAdClosed(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // Submission waits until the user has closed the ad.
                                    submitWithdraw(walletItemData.additionalInfo?.flag)
                                }
                            })
                        }

                        override fun onAdFailed() {
                            submitWithdraw(walletItemData.additionalInfo?.flag)
                        }
                    })
                } else {
                    submitWithdraw(walletItemData.additionalInfo?.flag)
                }
            }

            WithdrawErrorCode.FAILED -> {
                notifyActivitySecondary()
                TipToast.show("", "", ToastHelper)
            }

            WithdrawErrorCode.COIN_DISCONTENT -> {
                notifyActivitySecondary()
                TipToast.show("", "", ToastHelper)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                notifyActivitySecondary()
                // The remaining count is needViewCount (0 when absent) minus the stored view
                // count; for example, needing 5 with 2 watched gives "3" followed by the fixed
                // suffix.
                val showText =  "" + ((walletItemData.additionalInfo?.needViewCount ?: 0)
                        - AdViewCounter.getAdViewCount()) + "\u6b21\u89c6\u9891\u624d\u53ef\u63d0\u73b0"
                ToastUtils.show(showText)
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                notifyActivitySecondary()
                // Same subtraction for login days, using the view model's current loginDay; for
                // example, needing 7 after 3 days gives 4.
                val showText =  "" + (((walletItemData.additionalInfo?.needLoginDays ?: 0) -  viewModel.loginDay.value)) + ""
                ToastUtils.show(showText)
            }
        }
    }

    /**
     * Dims the screen with alpha 150 and highlights the watch-ad button with corner 20 and padding
     * 10, attaching the tip view from GuideTipProvider.
     */
    private fun showGuideTip() {
        GuideBuilder()
            .setTargetView(binding.watchAdButton)
            .setAlpha(150)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {

                }

                // When the guide is used, dismissing it is the only thing that starts the button
                // animation.
                override fun onDismiss() {
                    startScaleAnimation()
                }
            })
            .addComponent(GuideTipProvider()).createGuide().show(requireActivity())
    }

    /**
     * Places the tip above the target (Gravity.TOP) with a vertical offset of 10 and no horizontal
     * offset.
     */
    class GuideTipProvider : GuideComponent {
        override fun getPriority() = 4

        override fun createTipView(inflater: LayoutInflater): View {
            val binding = GuideTipBinding.inflate(inflater)
            binding.tipText.text = StringCodec.decode("", "")
            return binding.tipLayout
        }

        override fun getXOffset() = 0
        override fun getYOffset() = 10
        override fun getGravity() = Gravity.TOP

    }

    /**
     * The keyframes 1, 0.8, 1, 0.8, 1 give two pulses per run, and X and Y get the same value so
     * the button scales evenly.
     */
    private fun startScaleAnimation() {
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f, 0.8f, 1f)
        animator.duration = 1500L // 设置动画时长为1.5秒
        animator.interpolator = LinearInterpolator() // 设置线性插值器
        animator.addUpdateListener {
            binding.watchAdButton.scaleX = animator.animatedValue as Float
            binding.watchAdButton.scaleY = animator.animatedValue as Float
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Each run ends, waits 500 ms and starts again, so the loop repeats; running the delay
            // in lifecycleScope means the pending restart is cancelled when the fragment's
            // lifecycle is destroyed.
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(500)
                    animator.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()


    }



    /**
     * Final step shared by all SUCCESS paths; the flag comes from the item's additionalInfo and
     * may be null when that is absent.
     */
    private fun submitWithdraw(flag: String?) {
        notifyActivitySecondary()
        TipToast.show("", "", ToastHelper)
        SoundPlayer.play(R.raw.AvvvvA4832v)
        listAdapter.resetItemAndGetNext(flag)
    }





    /**
     * Each button is matched by identity against the binding's views; a view that matches none of
     * the four does nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
           dismissAllowingStateLoss()
        } else if (v == binding.ruleButton) {
            // Shown through childFragmentManager, so the rule dialog is nested under this dialog
            // fragment.
            DismissDialogFragment().show(childFragmentManager, StringCodec.decode("", ""))
        } else if (v == binding.historyButton) {
            startActivity(Intent(requireContext(), WithdrawalActivity::class.java))
        } else if (v == binding.watchAdButton) {
            showHintTextIn(StringCodec.decode("", ""))
            // The load is tied to lifecycleScope, passed as scope.
            AdSlotManager.instance.loadAd(
                2000,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        notifyActivitySecondary()
                        adFlyweight.show(requireActivity(), binding.adContainer, object : AdListener {
                            override fun onAdClicked() {}

                            override fun onAdShown() {
                                // Once this ad is shown, slot 1040 is requested at the full screen
                                // width and at a height taken from a dimension resource.
                                AdSlotManager.instance.requestAd(1040,DisplayUtils.getScreenWidth(requireActivity()),resources.getDimension(R.dimen.EyyyyEy3167).toInt())
                            }

                            override fun onAdError(adError: ApiError) {
                                notifyActivitySecondary()
                                TipToast.show("", "", ToastHelper)
                            }

                            override fun onAdClosed(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                showHintTextIn(StringCodec.decode("", ""))
                                // Forwards the close callback's uuid, slot, platform, ad id, price
                                // and activity time unchanged, along with lifecycleScope for the
                                // claim.
                                RewardService.claimReward(uuid,StringCodec.decode("", ""),slotId,platformId,adId,price,adActivityTime,
                                    object :
                                        RewardCallback {
                                        override fun onError(code: Int, message: String) {
                                            notifyActivitySecondary()
                                        }

                                        override fun onRewardCoins(rewardCoinNumber: Long) {
                                            notifyActivitySecondary()
                                            val dialog = createTaskPage(rewardCoinNumber.toInt(),StringCodec.decode("", ""))
                                            val fm = childFragmentManager
                                            DialogUtil.showDialog("", "",fm, "", "", dialog,fm)
                                            // Resets the view counter to 0 after a reward; the
                                            // VIEW_COUNT_DISCONTENT message subtracts this
                                            // counter, so later checks count views from here.
                                            AdViewCounter.setAdViewCount(0)
                                        }

                                    },
                                    lifecycleScope)
                            }

                        })
                    }

                    // A failed load ends the same way as a show error: notifyActivitySecondary
                    // followed by a toast.
                    override fun onAdFailed() {
                        notifyActivitySecondary()
                        TipToast.show("", "", ToastHelper)
                    }

                },
                scope = lifecycleScope
            )
        }

    }


}
