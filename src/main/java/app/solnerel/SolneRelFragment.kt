/*
 * Shows a list in a RecyclerView. initViews attaches the adapter, starts collecting the view
 * model's items into it, then asks the view model to load them.
 */
package app.solnerel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import app.util2.StringTable
import databinding.MusicListBinding

/** The music list of the relax screen: the items of the list asset, each opening the player. */
class SolneRelFragment : BaseBindingFragment<MusicListBinding>() {
    private val viewModel by viewModels<SolneRelViewModel>()
    /**
     * Made lazily because requireContext works only once the fragment is attached.
     */
    private val adapter by lazy { SolneRelAdapter(requireContext()) }

    override val pageName: String
        get() = StringTable.decode("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MusicListBinding =
        MusicListBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        // launchWhenCreated runs the collection while the lifecycle is at least created, suspends
        // it otherwise, and ends it when the lifecycle scope ends.
        lifecycleScope.launchWhenCreated {
            viewModel.items.collect { adapter.setItems(it) }
        }
        viewModel.loadItems()
    }
}
