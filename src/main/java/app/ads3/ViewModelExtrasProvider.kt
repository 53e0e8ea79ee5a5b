/*
 * Acts as a function returning ViewModel creation extras, taking them from the given producer when
 * one exists, else from the activity's defaults.
 */
package app.ads3

import Annotations.ViewModelExtrasOverride
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : (() -> CreationExtras) {
    @ViewModelExtrasOverride
    override fun invoke(): CreationExtras {
        // Runs again on each invoke without caching; a null producer falls back to the activity's
        // default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
