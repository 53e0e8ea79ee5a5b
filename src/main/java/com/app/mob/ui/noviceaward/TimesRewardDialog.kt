/*
 * Shows a message built from a remaining-times count and a reward in a fixed-size dialog with zero
 * dim amount that closes itself 2.5 seconds after it resumes. newInstance writes both Ints into
 * the fragment arguments under keys from StringTable.decode. setupViews reads two values back,
 * picks one of two string resources and starts the close timer.
 */
package com.app.mob.ui.noviceaward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import com.app.mob.databinding.DialogTimesRewardBinding
import app.util2.StringTable
import kotlinx.coroutines.delay

class TimesRewardDialog : BaseBindingDialogFragment<DialogTimesRewardBinding>(){

    override fun getAnalyticsName(): String = StringTable.decode("", "")

    override fun getHeight(): Int = resources.getDimension(com.app.mobile.ui.core.R.dimen.timesRewardDialogHeight).toInt()

    override fun getWidth(): Int = resources.getDimension(com.app.mobile.ui.core.R.dimen.timesRewardDialogWidth).toInt()

    override fun getDimAmount(): Float = 0f

    companion object{
        fun newInstance(remainingTimes: Int, reward: Int): TimesRewardDialog{
            val fragment = TimesRewardDialog()
            val bundle = Bundle()
            bundle.putInt(StringTable.decode("", ""), remainingTimes)
            bundle.putInt(StringTable.decode("", ""), reward)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupViews() {
        // Each read falls back to 0 when its key is absent.
        val current = arguments?.getInt(StringTable.decode("", ""), 0)
        val sessions = arguments?.getInt(StringTable.decode("", ""), 0)

        // When current is 0, stringRes03 is formatted with sessions alone. Otherwise stringRes02
        // takes current then sessions, so current 2 and sessions 50 fill its two placeholders in
        // that order. A null current, which happens when arguments is null, is not 0 and takes the
        // else branch.
        if (current == 0) {
            binding.tvMessage.text = getString(R.string.stringRes03, sessions)
        }else{
            binding.tvMessage.text = getString(R.string.stringRes02, current, sessions)
        }

        // Close the dialog automatically after a short delay
        lifecycleScope.launchWhenResumed {
            // The coroutine waits 2500 ms only while resumed and is cancelled with the fragment's
            // lifecycle, so dismissal never runs after destruction.
            delay(2500)
            this@TimesRewardDialog.dismissAllowingStateLoss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogTimesRewardBinding {
        return DialogTimesRewardBinding.inflate(inflater, container, false)
    }

}
