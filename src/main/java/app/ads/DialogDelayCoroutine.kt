package app.ads

import app.util2.StringTable
import com.app.mobile.ui.core.createLoadingDialog
import com.app.mobile.ui.core.getAppChannel
import ads.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

suspend fun BaseAdBindingFragment.DialogDelayCoroutine() {
    val dialog = createLoadingDialog()
    dialog.setOnDialogDismissListener(FragmentShowCallback(dialog))
    val key = StringTable.decode("", "")
    dialog.show(childFragmentManager, key)

    delay(200)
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
        AdSlotManager.lazyInstance.loadAd(
            adKey = 1020,
            listener = DialogAdLoadListener(this),
            lifecycleCoroutine = lifecycleScope
        )
    }
}
