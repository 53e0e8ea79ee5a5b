/*
 * Shows a full-screen dialog that hosts a reward video ad and can't be cancelled by outside taps
 * or the back key. newInstance packs a coin amount, a cash amount, a game mode and a new-user flag
 * into the arguments Bundle. setupViews unpacks them, reports a trigger event and issues loads for
 * eight ad slots. It then hands the result of loading slot 2000, along with adContainer, to
 * AdDisplayUtil for display and reports an exposure event afterwards. onResume sets dark status
 * bar text every time the dialog comes back.
 */
package app.ads2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import award.AwardToastUtils
import app.base.BaseBindingDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTestMainBinding
import app.events.EventReporter
import flyweight.AdFlyweight
import flyweight.AdShowListener
import loader.AdLoadListener
import ads.loader.AdSlotManager
import app.util.StatusBarUtils as StatusBarHelper
import app.ads2.StringLookup
import app.util.ToastHelper

/**
 * Marks the fragment as a Hilt entry point so it can receive injected dependencies.
 */
@AndroidEntryPoint
class CoinRewardFragment : BaseBindingDialogFragment<ActivityTestMainBinding>() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(coinNum: String?, cashNum: String?, mode: String? , isNewUser: Boolean): CoinRewardFragment {
            return CoinRewardFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones setupViews reads, or the values fall back to
                    // defaults.
                    putString("coinNum", coinNum)
                    putString("cashNum", cashNum)
                    putString("gameMode", mode)
                    putBoolean( "isNewUser", isNewUser)
                }
            }
        }
    }

    /**
     * These three fields are set only inside setupViews when arguments exist. Reading them
     * earlier, or when arguments are null, throws UninitializedPropertyAccessException.
     */
    private lateinit var coinNum: String
    private lateinit var cashNum: String
    /**
     * Stays true if arguments are missing or the key is absent.
     */
    private var isNewUser: Boolean = true

    private lateinit var gameMode: String

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityTestMainBinding {
        return ActivityTestMainBinding.inflate(inflater, container, false)
    }

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getAnalyticsName(): String = StringLookup.lookup("", "")

    override fun setupViews() {
        arguments?.let {
            // Bundle.getString with a default also returns the default when null was stored, so a
            // null amount from newInstance ends up as the lookup value.
            coinNum = it.getString("coinNum", StringLookup.lookup("", ""))
            cashNum = it.getString("cashNum", StringLookup.lookup("", ""))
            // A missing or null mode becomes "breaking".
            gameMode =it.getString("gameMode") ?: "breaking"
            isNewUser =it.getBoolean( "isNewUser", true)
        }

        EventReporter.onGameAdTrigger()

        // Eight slots are loaded one after another here before the display call, and their return
        // values are not kept.
        AdSlotManager.getLazyInstance().load(960)
        AdSlotManager.getLazyInstance().load(300)
        AdSlotManager.getLazyInstance().load(1320)
        AdSlotManager.getLazyInstance().load(340)
        AdSlotManager.getLazyInstance().load(230)
        AdSlotManager.getLazyInstance().load(1060)
        AdSlotManager.getLazyInstance().load(1830)
        AdSlotManager.getLazyInstance().load(1270)

        // Only this load's result is kept, and it is the one passed on for display.
        val adFlyweights2 = AdSlotManager.getLazyInstance().load(2000)

        setCancelableOutside(false)
        setCancelable(false)
        // Clears the toolbar's logo text, title and background.
        binding.toolbarLayout.logo.text = null
        binding.toolbarLayout.toolbarTitle.text = null
        binding.toolbarLayout.toolbar.background = null

        // Displays the slot-2000 ad inside adContainer, using the hosting activity.
        AdDisplayUtil.showRewardVideoAdInSubActivity(requireActivity(), adFlyweight = adFlyweights2, binding.adContainer)

        // Exposure is reported after the display call returns.
        EventReporter.trackExpose(StringLookup.lookup("", ""))

    }

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume, so the status bar styling is restored after leaving and
        // returning.
        StatusBarHelper.setStatusBarDarkText(requireActivity())
    }

    private inner class AdDisplayCallback : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            // 跟踪点击事件
            EventReporter.trackClick(StringLookup.lookup("", ""))

            // 获取ad container
            val activity = requireActivity()
            val adContainer = binding.adContainer

            // 在容器中展示广告
            adFlyweight.showAd(activity, adContainer, object : AdShowListener {
                override fun onAdClosed() {
                    notifyActivitySecondary()
                }
            })
        }

        override fun onAdFailed() {
            // 跟踪点击事件
            EventReporter.trackClick(StringLookup.lookup("", ""))
            notifyActivitySecondary()
            AwardToastUtils.show("", "", ToastHelper)
        }
    }
}
