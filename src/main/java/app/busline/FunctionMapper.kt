/*
 * Maps a function code string to a tab's title string resource, normal and selected icon
 * drawables, adorn type and page fragment, then bundles these into TabInfo objects. Each lookup is
 * a when over decoded code strings, where the first matching branch decides. Unknown codes give 0
 * for resources and a SettingsFragment for the page. buildItems runs every lookup once per code.
 */
package app.busline

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import app.util2.StringDecoder
import neo.android.ctscroge.tjb.R

object FunctionMapper {

    /**
     * Returns 0 when no branch matches, so callers must treat 0 as no title.
     */
    fun getTitleRes(functionName: String): Int {
        return when (functionName) {
            StringDecoder.decode("", "") -> R.string.Accccc411A5
            StringDecoder.decode("", "") -> R.string.Aoo153Aoo0o
            StringDecoder.decode("", "") -> R.string.MelveNix
            StringDecoder.decode("", "") -> R.string.ObnoTia
            else -> 0
        }
    }

    fun getIconRes(functionName: String): Int {
        return when (functionName) {
            StringDecoder.decode("", "") -> R.drawable.Avvvv2197vA
            StringDecoder.decode("", "") -> R.drawable.C0o766ooCoo
            StringDecoder.decode("", "") -> R.drawable.C333ooC0ooo
            StringDecoder.decode("", "") -> R.drawable.C2341vCvvvv
            else -> 0
        }
    }

    fun getSelectedIconRes(functionName: String): Int {
        return when (functionName) {
            StringDecoder.decode("", "") -> R.drawable.AvvvvA4832v
            StringDecoder.decode("", "") -> R.drawable.C0ooCo805oo
            StringDecoder.decode("", "") -> R.drawable.C5ccccCc793
            StringDecoder.decode("", "") -> R.drawable.C2vvvC672vv
            else -> 0
        }
    }

    /**
     * Ignores the code: every tab gets FunctionType.NORMAL.
     */
    fun getType(functionName: String): FunctionType {
        return FunctionType.NORMAL
    }

    /**
     * Builds a new fragment on each call, so each TabInfo owns its own instance. Unknown codes
     * fall back to SettingsFragment instead of failing.
     */
    fun getFragment(functionName: String): BaseBindingFragment<out ViewBinding> {
        return when (functionName) {
            StringDecoder.decode("", "") -> SettingsFragment()
            StringDecoder.decode("", "") -> CalendarFragment()
            StringDecoder.decode("", "") -> DateRangeFragment()
            StringDecoder.decode("", "") -> SearchFragment()
            else -> SettingsFragment()
        }
    }

    // 一次性从 function_code 列表构建整页所需的 TabInfo 列表
    fun buildItems(functionCodeList: List<String>): List<TabInfo> {
        // Gives one TabInfo per code in input order. An empty list gives an empty list, and
        // duplicate codes give separate items with separate fragments.
        return functionCodeList.map { code ->
            TabInfo(
                functionName = code,
                tabTextResId = getTitleRes(code),
                tabNormalIconResId = getIconRes(code),
                tabSelectedIconResId = getSelectedIconRes(code),
                tabFragment = getFragment(code),
                tabAdorn = getType(code)
            )
        }
    }
}
