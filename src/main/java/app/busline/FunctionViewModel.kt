/*
 * Picks one of two four-entry function code lists by ad state, maps it to TabInfo through
 * FunctionMapper, and publishes it in a StateFlow that stays empty until loadFunctions runs.
 */
package app.busline

import android.app.Application
import app.ads.AdSuppressionCheck
import app.availability.AdAvailability
import app.base.BaseViewModel
import app.util2.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow

class FunctionViewModel(application: Application) : BaseViewModel(application) {

    val functions: MutableStateFlow<List<TabInfo>> = MutableStateFlow(emptyList())

    fun loadFunctions() {
        // The first list applies only when ads are available and not suppressed; any other
        // combination uses the second.
        val functionCodeList = if (AdAvailability.isAvailable() && !AdSuppressionCheck.isSuppressed()) {
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        } else {
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        functions.value = FunctionMapper.buildItems(functionCodeList)
    }
}
