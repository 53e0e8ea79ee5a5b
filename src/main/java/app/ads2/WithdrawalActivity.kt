/*
 * Shows a screen listing withdrawal records. Once the views are set up, it asks the view model for
 * a page of records. While the screen is resumed, each non-null list the view model emits is
 * pushed into a list adapter. The binding and the adapter are both created lazily, on first use.
 */
package app.ads2

import android.graphics.Color
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util.StatusBarUtils as StatusBarHelper
import ViewBindings2.ActivityWithdrawalBinding
import app.base.BaseActivity
import app.util2.StringTable

class WithdrawalActivity : BaseActivity() {
    private val viewModel: WithdrawalRecordViewModel by viewModels()

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWithdrawalBinding.inflate(layoutInflater)
    }

    override fun getScreenName() = StringTable.decode("", "")
    override fun getAnalytics() = viewModel

    private val adapter by lazy { WithdrawalRecordAdapter(this) }
    /**
     * Passed to fetchPage as the filter. It starts at 1 and nothing here changes it.
     */
    private var filterMode = 1

    override fun initViews() {
        StatusBarHelper.setStatusBar(this, Color.WHITE, true)
        binding.backButton.setOnClickListener { finish() }

        binding.recyclerView.adapter = adapter

        lifecycleScope.launchWhenCreated {
            // Collection restarts each time the activity returns to RESUMED and stops when it
            // leaves, so the list only updates while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel._records.collect { records ->
                    records?.let {
                        adapter.submitList(it, true)
                    }
                }
            }
        }

        viewModel.fetchPage(filterMode)
    }
}
