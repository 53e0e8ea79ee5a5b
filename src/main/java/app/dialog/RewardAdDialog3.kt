package app.dialog

import ad.base.AdFlyweight
import ad.base.AdShowListener
import ad.base.checkArgs
import ads.loader.AdLoadListener
import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads2.CoinManager
import app.effects.ColorSpan
import app.error.ApiError
import app.task.reward.RewardTask
import app.util2.StringTable
import com.app.mobile.ui.core.R
import kotlinx.coroutines.delay
import Logging.LogHolder

/**
 * 延迟后刷新任务进度：进度条、次数文本，以及未完成时带高亮的提示文本。
 */
internal fun RewardAdDialog2.updateProgress() = lifecycleScope.launchWhenResumed {
    delay(100L) // 延迟 100 毫秒后再刷新

    val actions = CoinManager.Task2.getCompletedCount()
    val target = 5
    binding.progressBar.progress = (actions * 100) / target
    binding.countText.text = getString(R.string.task_progress_count, actions, target)
    if (actions >= target) {
        binding.hintText.text = StringTable.decode("", "")
    } else {
        val remain = (target - actions).coerceAtLeast(0)
        val text = getString(R.string.task_remaining_tip, remain)
        val tip = SpannableString(text)

        val remainColor = Color.parseColor(StringTable.decode("", ""))
        val highlight = StringTable.decode("", "")
        tip.setSpan(FirstHighlightSpan(remainColor), 2, tip.indexOf(highlight), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val otherColor = Color.parseColor(StringTable.decode("", ""))
        val separator = StringTable.decode("", "")
        tip.setSpan(SecondHighlightSpan(otherColor), tip.indexOf(separator) + 3, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.hintText.text = tip
    }
}

// ------------------------- 定时检测窗口焦点（每333毫秒一次） -------------------------
/**
 * 每隔333毫秒检测一次当前窗口焦点，如果与上次记录不同，则调用 onWindowFocusChanged。
 */
internal fun RewardAdDialog2.pollWindowFocus() = lifecycleScope.launchWhenResumed {
    delay(333L)
    while (true) {
        val currentWindowFocus = binding.rootLayout.hasWindowFocus()
        LogHolder.log("currentWindowFocus：$currentWindowFocus, windowFocus:$windowFocus")
        if (windowFocus != currentWindowFocus) {
            if (currentWindowFocus) onWindowFocusChanged(true) else onWindowFocusChanged(false)
            windowFocus = currentWindowFocus
        }
        delay(333L)
    }
}

/** 链式连接两个动画的监听器 */
internal class ChainedAnimatorListener(
    private val animator1: Animator,
    private val animator2: AnimatorSet
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        animator1.start()
        animator2.start()
    }

    override fun onAnimationCancel(animation: Animator) { /* 取消后不处理 */
    }

    override fun onAnimationRepeat(animation: Animator) { /* 重复不处理 */
    }

    override fun onAnimationStart(animation: Animator) { /* 开始不处理 */
    }
}

/** 广告加载完成后，在界面恢复时展示广告 */
internal class AdReadyListener(
    private val dialog: RewardAdDialog2,
    private val task: RewardTask
) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        dialog.lifecycleScope.launchWhenResumed {
            dialog.activity?.let {
                adFlyweight.showAd(it, dialog.binding.rootLayout, AdShowCallback(dialog, task))
            }
        }
    }

    override fun onAdFailed() {
    }

}

/** 首个文本高亮Span */
internal class FirstHighlightSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {}
}

/** 第二个文本高亮Span */
internal class SecondHighlightSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {}
}

/** 第一个链接Span */
internal class TermsLinkSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {}
}

/** 第二个链接Span */
internal class PrivacyLinkSpan(color: Int) : ColorSpan(color) {
    override fun onClick(widget: View) {}
}

/** 广告显示回调 */
internal class AdShowCallback(
    private val dialog: RewardAdDialog2,
    private val task: RewardTask
) : AdShowListener {
    override fun onAdShown() {}
    override fun onAdError(adError: ApiError) {}
    override fun onAdClosed() {}
    override fun onAdBidResult(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        checkArgs(
            "", "", uuid, "", "", adId,
            "", "", requestId
        )
        // 显示任务奖励
        dialog.showReward(task.taskReward)
    }

}
