/*
 * Supplies ViewModel creation extras, preferring a caller-supplied producer and falling back to
 * the activity's default extras.
 */
package app.splash

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The result is null only when no producer was given, because the producer itself returns
        // a non-null value.
        var result = extrasProducer?.invoke()
        if (result == null) {
            result = activity.defaultViewModelCreationExtras
        }
        return result
    }
}
