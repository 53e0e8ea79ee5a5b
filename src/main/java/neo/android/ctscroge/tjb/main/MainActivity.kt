/*
 * Tab state flows one way. Each list from the view model's functions flow replaces the adapter's
 * items and the tab bar's views. Tab taps move the pager, whose page callback repaints the tab
 * bar. The activity keeps no selected-tab state of its own; the pager's currentItem holds it.
 */
package neo.android.ctscroge.tjb.main

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.BaseViewModel
import app.busline.FunctionPagerAdapter
import app.busline.FunctionViewModel
import app.busline.TabInfo
import app.util2.StringTable
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.databinding.ActivityMainBinding

/**
 * The main screen: the tab host. FunctionViewModel picks the tab list, FunctionPagerAdapter pages their fragments,
 * the tab bar below switches between them.
 */
class MainActivity : BaseActivity() {

    private val viewModel: FunctionViewModel by viewModels()

    override val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    private val pagerAdapter by lazy { FunctionPagerAdapter(this) }

    override fun getAnalytics(): BaseViewModel = viewModel

    override fun getScreenName(): String = StringTable.get("", "")

    override fun initViews() {
        // Swiping is off, so pages change only through setCurrentItem, which the tab taps call
        // here.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        lifecycleScope.launch {
            viewModel.functions.collect { tabs ->
                pagerAdapter.items = tabs
                pagerAdapter.notifyDataSetChanged()
                binding.tabBar.removeAllViews()
                tabs.forEachIndexed { index, tab -> binding.tabBar.addView(createTab(tab, index)) }
                // The new tab views start unselected, so the current page is marked again after
                // each rebuild.
                selectTab(binding.viewPager.currentItem)
            }
        }
        viewModel.loadFunctions()
    }

    private fun createTab(tab: TabInfo, index: Int): TextView = TextView(this).apply {
        // A width of 0 with weight 1 gives each tab an equal share, so four tabs take a quarter
        // each.
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        gravity = Gravity.CENTER
        if (tab.tabTextResId != 0) setText(tab.tabTextResId)
        tag = tab
        // Jumps without animation; the page callback then calls selectTab.
        setOnClickListener { binding.viewPager.setCurrentItem(index, false) }
    }

    private fun selectTab(position: Int) {
        for (i in 0 until binding.tabBar.childCount) {
            val view = binding.tabBar.getChildAt(i) as TextView
            val tab = view.tag as TabInfo
            view.isSelected = i == position
            // The icon goes above the text, and an id of 0 leaves no drawable.
            val icon = if (i == position) tab.tabSelectedIconResId else tab.tabNormalIconResId
            view.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        }
    }
}
