/*
 * Returns the given activity's ViewModelStore, read anew on every call rather than captured at
 * construction.
 */
package app.ads2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
