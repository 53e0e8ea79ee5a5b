/*
 * Shows a reward dialog that displays the reward amount passed in its arguments, spins a view, and
 * after three seconds dismisses itself and opens RewardDialog. onCreate must run first so that
 * setupViews formats the stored amount rather than the default. Each time the views are set up, it
 * also posts a WithdrawMessage on the event bus.
 */
package app.reward

import ViewBindings2.RewardFragmentBinding
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads2.WithdrawMessage
import app.base.BaseBindingDialogFragment
import app.reward.dialog.RewardDialog
import app.util.AdRuntime.FormatUtil
import app.util2.StringTable
import eventbus.EventBus
import eventbus.EventBusProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardFragment : BaseBindingDialogFragment<RewardFragmentBinding>() {

    override fun getAnalyticsName(): String =StringTable.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RewardFragmentBinding {
        return RewardFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Stays -1 when the fragment is built with newInstance, since no arguments exist to overwrite
     * it.
     */
    private var reward: Int = -1

    companion object {
        private val ARG_REWARD = StringTable.decode("", "")

        @JvmStatic
        fun newInstance(): RewardFragment {
            return RewardFragment()
        }

        @JvmStatic
        fun newInstanceWithReward(reward:Int): RewardFragment {
            // The amount is put in a Bundle under ARG_REWARD, and onCreate reads it back under the
            // same key.
            return RewardFragment().apply {
                val bundle = Bundle()
                bundle.putInt(ARG_REWARD,reward)
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the bundle lacks the key, getInt returns 0, not -1.
            reward = it.getInt(ARG_REWARD)
        }
    }

    override fun setupViews() {

        // The formatted amount gets a fixed suffix, and the whole string is then passed to
        // buildLargeText.
        val rewardText = FormatUtil.formatInt(reward)
        val rewardString =StringBuilder(rewardText).append(StringTable.decode("", "")).toString()
        binding.rewardText.text = buildLargeText(rewardString)

        //启动旋转动画
        startRotation()

        // The coroutine is tied to the fragment's lifecycle, so the dismiss and the follow-up
        // dialog are skipped if the fragment is destroyed before the three seconds pass.
        lifecycleScope.launch {
            delay(3000)
            // Using the state-loss variant avoids an exception if the delay ends after state has
            // been saved; the new dialog is shown on the parent manager so it does not depend on
            // this fragment.
            dismissAllowingStateLoss()
            RewardDialog().show(parentFragmentManager, StringTable.decode("", ""))
        }

        // Event key is the message class name, posted without delay
        val withdrawMessage = WithdrawMessage(0)
        EventBusProvider.get(EventBus::class.java)
            .postEvent(WithdrawMessage::class.java.name, withdrawMessage, 0L)
    }

    fun startRotation() {
        // Three full turns (1080 degrees) per run; with repeatCount 1 the run plays twice, so the
        // view spins six turns over six seconds in total.
        val rotationAnimator = ValueAnimator.ofFloat(0f, 360f * 3)
        rotationAnimator.duration = 3000 // 3秒
        rotationAnimator.repeatMode = ValueAnimator.RESTART
        rotationAnimator.repeatCount = 1

        rotationAnimator.addUpdateListener { animator ->
            binding.rotateView.rotation = animator.animatedValue as Float
        }
        rotationAnimator.start()
    }


    /**
     * 构造富文本
     */
    fun buildLargeText(text: String): SpannableString {
        return SpannableString(text).apply {
            val length = text.length
            // The span ends at length-1, so every character except the last is set to 28 dp and
            // the last keeps the layout's size.
            setSpan(AbsoluteSizeSpan(28, true), 0, length-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.rotateView.animate().cancel()
    }
}
