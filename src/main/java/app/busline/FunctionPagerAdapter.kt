/*
 * Supplies ViewPager2 with the fragments held in a TabInfo list, which must be assigned before the
 * pager requests pages.
 */
package app.busline

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import neo.android.ctscroge.tjb.main.MainActivity

class FunctionPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {

    var items: List<TabInfo> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].tabFragment
}
