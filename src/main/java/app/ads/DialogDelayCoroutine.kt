/*
 * Shows a loading dialog as a child fragment, then after 200 ms loads ad slot 1020 only if the app
 * channel equals one of three decoded strings. createDialogBinder turns the dialog into a dismiss
 * callback and the listener for the load result.
 */
package app.ads

import app.util2.StringTable
import com.app.mobile.ui.core.createAdController as createLoadingDialog
import com.app.mobile.ui.core.getAppChannel
import ads.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

suspend fun BaseAdBindingFragment<*>.DialogDelayCoroutine() {
    val dialog = createLoadingDialog()
    val (fragmentShowCallback, dialogAdLoadListener) = createDialogBinder()(dialog)
    dialog.setOnDialogDismissListener(fragmentShowCallback)
    val key = StringTable.decode("", "")
    dialog.show(childFragmentManager, key)

    delay(200)
    // getAppChannel is called anew for each comparison, up to three times, stopping at the first
    // match.
    if (getAppChannel() == StringTable.decode(
            "",
            ""
        ) || getAppChannel() == StringTable.decode(
            "",
            ""
        ) || getAppChannel() == StringTable.decode(
            "",
            ""
        )
    ) {
        AdSlotManager.instance.loadAd(
            slotId = 1020,
            listener = dialogAdLoadListener,
            scope = lifecycleScope
        )
    }
}
