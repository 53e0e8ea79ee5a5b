/*
 * Holds the SolneRel list in a StateFlow that stays null until loadItems runs.
 */
package app.solnerel

import android.app.Application
import app.asset.AssetReader
import app.base.BaseViewModel
import app.util2.StringTable
import kotlinx.coroutines.flow.MutableStateFlow

class SolneRelViewModel(application: Application) : BaseViewModel(application) {
    val items = MutableStateFlow<List<SolneRel?>?>(null)
    /**
     * Reads an asset as UTF-8 text. A parse failure or a missing array leaves the value null.
     */
    fun loadItems() {items.value = parseList(String(AssetReader.loadAssetText(getApplication<Application>(), StringTable.decode("", "")), Charsets.UTF_8))?.ylist }
}
