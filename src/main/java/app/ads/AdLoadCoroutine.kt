/*
 * Shows a Lottie loading dialog on the host activity's fragment manager, waits two seconds, then
 * asks the ad slot manager to load slot 1020, with the result going to an AdLoadListener.
 */
package app.ads

import app.util2.StringTable
import com.app.mobile.ui.core.createLottieDialog
import ads.loader.AdSlotManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

suspend fun BaseAdBindingFragment<*>.AdLoadCoroutine() {
    val LOTTIE_AD_MSG = StringTable.decode(
        "",
        ""
    )
    val lottieDialog =
        createLottieDialog(LOTTIE_AD_MSG)
    val fragmentManager = requireActivity().supportFragmentManager
    // DialogUtil decodes these pairs itself
    DialogUtil.showDialog(
        "",
        "",
        fragmentManager,
        "",
        "",
        lottieDialog,
        fragmentManager
    )
    // The dialog is shown before this two-second pause, so it stays visible while the ad load has
    // not yet started.
    delay(2000)
    val adLoadListener = AdLoadListener(this)
    AdSlotManager.instance.loadAd(
        slotId = 1020,
        listener = adLoadListener,
        scope = lifecycleScope
    )
}
