/*
 * Shows a loaded ad in the fragment's root view, which must be a ViewGroup.
 */
package app.ads

import ad.base.AdFlyweight
import android.view.ViewGroup

suspend fun BaseAdBindingFragment<*>.AdShowCoroutine(adFlyweight: AdFlyweight) {
    val requireActivity = requireActivity()
    val rootView = binding.root
    adFlyweight.show(requireActivity, rootView as ViewGroup, null)
}
