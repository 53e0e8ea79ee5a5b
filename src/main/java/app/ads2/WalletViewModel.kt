/*
 * Supplies the wallet screen's option labels. A lazily built list of sixteen StringLookup strings
 * becomes the starting value of itemsState, a state flow that observers collect and that can later
 * take a new list.
 */
package app.ads2

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WalletViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The list is built on first access and reused after that, so every call to createDefaultItems
     * returns the same instance.
     */
    val defaultItemsLazy = lazy {
        listOf(
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
            StringLookup.Strings.get("", ""),
        )
    }

    /**
     * Property initializers run in declaration order, so defaultItemsLazy must stay declared above
     * this line; the list is built as soon as the view model is constructed.
     */
    val itemsState = MutableStateFlow(createDefaultItems())

    fun createDefaultItems(): List<String> {
        return defaultItemsLazy.value
    }
}
