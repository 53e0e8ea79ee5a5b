/*
 * Shows a full-screen coin reward popup. setupViews reads the amount that newInstance stored in
 * the arguments, plays an entry animation and a looping animation on ivLight, counts the amount
 * up, shows the user's combined gold, and loads an ad into adContainer. Closing goes through the
 * overridden dismissAllowingStateLoss, which shrinks the content before the real dismissal.
 * onDismiss then posts a RewardMessage on the event bus. coinNum is the state that links
 * setupViews to onDismiss.
 */
package app.dialog

import ad.base.AdFlyweight
import ad.base.ShowCallback as AdShowListener
import ad.base.ArgChecks.checkArgs
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager as AdManager2
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.databinding.DialogCoinRewardBinding
import app.effects.animateNumber
import app.error.ApiError
import eventbus.EventBus
import eventbus.ServiceLocator as ServiceManager
import app.task.RewardMessage
import app.screen.ScreenLock
import app.userinfo.UserInfoCache
import app.util.FormatUtil
import app.util.setGone
import app.util.setVisible
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinRewardDialog : BaseBindingDialogFragment<DialogCoinRewardBinding>() {

    /**
     * Stays 0 until setupViews reads the arguments, so a dismissal before that point would post a
     * RewardMessage of 0.
     */
    private var coinNum = 0

    companion object {

        /**
         * The amount travels in a Bundle rather than a constructor parameter. This lets it survive
         * fragment recreation, when the framework rebuilds the dialog with the no-arg constructor
         * and restores its arguments.
         */
        fun newInstance(coinNum: Int): CoinRewardDialog {
            val dialog = CoinRewardDialog()
            val args = Bundle().apply {
                putInt(StringTable.decode("", ""), coinNum)
            }
            dialog.setArguments(args)
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCoinRewardBinding {
        return DialogCoinRewardBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        // Falls back to 0 when there are no arguments. The key must match the one newInstance
        // writes.
        coinNum = arguments?.getInt(StringTable.decode("", "")) ?: 0
        // 点击取消和点击空白区域不会dismiss
        setCancelableOutside(false)
        setCancelable(false)

        // Dialog弹出放大动画
        val animator = ValueAnimator.ofFloat(0.8f, 1.1f, 1.0f).also {
            it.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.contentLayout.scaleX = value
                binding.contentLayout.scaleY = value
            }
            it.duration = 500
        }
        animator.start()

        // 角标动画
        ObjectAnimator.ofFloat(binding.ivLight, StringTable.decode("", ""), 360f).apply {
            duration = 3500
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }

        // Runs in lifecycleScope, so the delayed work is cancelled if the fragment is destroyed
        // first. The 250 ms delay lets the entry animation get underway before the close button
        // and the count appear.
        lifecycleScope.launch {

            delay(250L)

            binding.ivClose.setVisible()

            // 金币数量动画
            binding.tvCoinNum.animateNumber(endNumber = coinNum, duration = 1000L)

            // The total is taskGold + cbGold, or null when no user info is cached; the converted
            // figure then uses 0. Example: 25000 becomes 2.5 after dividing by 10000 and rounding
            // to 2 places.
            val totalGold = UserInfoCache.getUserInfo()?.let {
                it.taskGold + it.cbGold
            }
            binding.tvTotalCoin.text = getString(
                R.string.total_coin_format,
                totalGold.toString(),
                FormatUtil.roundDouble((totalGold ?: 0) / 10000.0, 2).toString()
            )
        }

        // The tap goes through the overridden dismissAllowingStateLoss, so the shrink animation
        // plays before the dialog closes.
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 加载广告
        AdManager2.instance.loadAd(
            1040,
            resources.getDimension(R.dimen.ad_container_width).toInt(),
            0,
            object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {

                    // Made visible before show() hands it to the ad as its container.
                    binding.adContainer.setVisible()

                    adFlyweight.show(
                        requireActivity(),
                        binding.adContainer,
                        object : AdShowListener {
                            override fun onAdShown() {
                            }

                            override fun onAdError(adError: ApiError) {
                                binding.adContainer.setGone()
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
                                checkArgs(
                                    "", "", uuid, "",
                                    "", adId, "", "", requestId
                                )
                                binding.adContainer.setGone()
                            }

                            override fun onAdClicked() {
                            }
                        })
                }

                override fun onAdFailed() {
                }

            },
            lifecycleScope
        )
    }

    override fun getAnalyticsName(): String {
        return StringTable.decode("", "")
    }

    /**
     * MATCH_PARENT for both sizes, together with a dim amount of 0, makes the dialog fill the
     * screen without darkening what lies behind it.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    /**
     * Hides ivClose at once so it cannot be tapped again mid-animation. It then scales
     * contentLayout from 1.0 to 0.0 over 300 ms, and only onAnimationEnd performs the actual
     * dismissal.
     */
    override fun dismissAllowingStateLoss() {
        binding.ivClose.setGone()
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f).also {
            it.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                binding.contentLayout.scaleX = value
                binding.contentLayout.scaleY = value
            }
            it.duration = 300
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The qualified super call reaches the base class method. An unqualified call
                    // would re-enter this override and start the animation again instead of
                    // dismissing.
                    super@CoinRewardDialog.dismissAllowingStateLoss()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator.start()
    }

    /**
     * onDismiss runs on every dismissal path, so the reward message is posted however the dialog
     * closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        RewardMessage(coinNum).let {
            ServiceManager.getService(EventBus::class.java).post(
                RewardMessage::class.java.name, it, 0L
            )
        }
    }

    /**
     * Runs on every resume, not just the first, so the screen lock is applied again each time the
     * host comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        ScreenLock.lockScreen(requireActivity(), true)
    }
}
