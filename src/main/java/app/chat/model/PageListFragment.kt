/*
 * Shows a list of chat pages. It reads a start page and a page count from its arguments, asks
 * ChatInfoViewModel to load them, and passes each list emitted by the view model's chatInfos flow
 * to an ItemAdapter on the RecyclerView. The title is pushed below the status bar.
 */
package app.chat.model

import app.base.BaseBindingFragment
import app.util2.StringTable
import com.b.w.mobile.ui.gchat.R
import databinding.PageListBinding
import app.util.StatusBarUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

class PageListFragment : BaseBindingFragment<PageListBinding>() {
    companion object {
        // Argument keys for the start page and the page count
        @JvmField
        val argStartPage = StringTable.decode("", "")
        @JvmField
        val argPageCount = StringTable.decode("", "")
    }

    private val viewModel by viewModels<ChatInfoViewModel>()

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val adapter: ItemAdapter by lazy { ItemAdapter(requireContext()) }

    override val pageName: String
        get() = StringTable.decode("", "")

    override fun initViews() {
        (binding.titleView.layoutParams as LinearLayout.LayoutParams).setMargins(
            0,
            StatusBarUtils.getStatusBarHeight(requireContext()),
            0,
            0
        )

        lifecycleScope.launchWhenCreated {
            // Collection runs only while the fragment is at least STARTED, and restarts each time
            // it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chatInfos.collect {
                    adapter.submitList(it, true)
                }
            }
        }

        binding.titleView.text = getString(R.string.pageInfo, 2)
        binding.recyclerView.adapter = adapter
        // With no arguments, nothing is loaded; a missing key makes getInt return 0.
        arguments?.let {
            viewModel.loadPages(it.getInt(argStartPage), it.getInt(argPageCount))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PageListBinding {
        return PageListBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightStatusBar(requireActivity(), true)
    }
}
