package app.ads2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies view model creation extras: the given producer's result when a producer was passed,
 * otherwise the activity's default extras.
 */
internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
