package app.busline

import ads.fullscreen.WebActivity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.consent.PrivacyActivity
import app.ui.binding2.FragmentSettingsBinding
import app.util.ToastHelper
import app.util2.StringTable
import neo.android.ctscroge.tjb.R
import webbridge.ShareHelper

/**
 * 设置页 Fragment。
 */
class SettingsFragment : BaseBindingFragment<FragmentSettingsBinding>(), View.OnClickListener {

    override val pageName: String get() = StringTable.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding =
        FragmentSettingsBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.privacyItem.setOnClickListener(this)
        binding.versionItem.setOnClickListener(this)
        binding.shareItem.setOnClickListener(this)
        binding.agreementItem.setOnClickListener(this)
        binding.policyItem.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.privacyItem -> startActivity(Intent(requireContext(), PrivacyActivity::class.java))
            binding.versionItem -> ToastHelper.show(
                "${requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName}")
            binding.shareItem -> ShareHelper.share(requireContext())
            binding.agreementItem -> WebActivity.start(requireActivity(), getString(R.string.A813ccc5cAc))
            binding.policyItem -> WebActivity.start(requireActivity(), getString(R.string.AAj7jjj747j))
        }
    }
}
