/*
 * Shows a dialog that lists entries parsed from a stored preference string, plus a close button.
 * setupViews reads the string from PreferenceStore, parses it with LevelConfigParser and submits
 * the resulting list to a RankAdapter; if parsing yields null, nothing is submitted and the list
 * stays empty.
 */
package app.dialog

import Analytics.PreferenceStore
import ViewBindings2.WithdrawFragmentListener
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ads2.LevelConfigParser
import app.ads2.RankAdapter
import app.base.BaseBindingDialogFragment
import app.util2.StringTable
import com.app.mobile.ui.core.R

class AdListDialogFragment : BaseBindingDialogFragment<WithdrawFragmentListener>() {
    override fun getAnalyticsName(): String {
        return StringTable.Texts.lookup("", "")
    }

    override fun getHeight(): Int {
        return resources.getDimension(R.dimen.dialog_list_height).toInt()
    }

    override fun getWidth(): Int {
        return resources.getDimension(R.dimen.dialog_width).toInt()
    }

    /**
     * The adapter is built on first access, which is when requireActivity runs, so the fragment
     * must be attached by then.
     */
    val adapterLazy = lazy {
        RankAdapter(requireActivity())

    }

    val adapter by adapterLazy

    override fun setupViews() {
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }


        val string = PreferenceStore.instance.getString(StringTable.Texts.lookup("", ""), "")
        val levelInfo =
            LevelConfigParser.parse(string)
        binding.recyclerView.adapter = adapter
        levelInfo?.list?.let {
            // Sizes the view cache to the full list so that each row stays cached; ten entries
            // keep ten views.
            binding.recyclerView.setItemViewCacheSize(
                it.size
            )
        }

        levelInfo?.let {
            adapter.submitList(it.list)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WithdrawFragmentListener {
        return WithdrawFragmentListener.inflate(
            inflater, container, false
        )
    }


}
