/*
 * Shows a reward amount in a fixed-size dialog with zero dim amount that closes itself 2.5 seconds
 * after it resumes. newInstance stores the amount as an Int in the fragment arguments, and
 * setupViews reads it back into tvReward and starts the close timer.
 */
package com.app.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import com.app.mob.databinding.DialogRewardBinding
import app.util2.StringTable
import kotlinx.coroutines.delay

class RewardDialog : BaseBindingDialogFragment<DialogRewardBinding>() {

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    /**
     * getDimension returns pixels as a Float, and toInt drops any fraction.
     */
    override fun getHeight(): Int = resources.getDimension(com.app.mobile.ui.core.R.dimen.rewardDialogHeight).toInt()

    override fun getWidth(): Int = resources.getDimension(com.app.mobile.ui.core.R.dimen.rewardDialogWidth).toInt()

    override fun getDimAmount(): Float = 0f


    companion object{

        fun newInstance(reward: Int): RewardDialog{
            val fragment = RewardDialog()
            val bundle = Bundle()
            bundle.putInt(StringTable.decode("", ""), reward)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun setupViews() {
        // A missing key yields 0.
        val reward = arguments?.getInt(StringTable.decode("", ""), 0)
        binding.tvReward.text = reward.toString()

        // Close the dialog automatically after a short delay
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed runs this block only while the fragment is at least resumed, and
            // lifecycleScope cancels it when the fragment is destroyed. dismissAllowingStateLoss
            // does not throw if state was already saved.
            delay(2500)
            this@RewardDialog.dismissAllowingStateLoss()
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.inflate(inflater, container, false)
    }

}
