package app.ads

import ad.base.AdCore.AdFlyweight
import android.view.ViewGroup

suspend fun BaseAdBindingFragment.AdShowLaterCoroutine(adFlyweight: AdFlyweight) {
    val requireActivity = requireActivity()
    val rootView = binding.root
    adFlyweight.show(requireActivity, rootView as ViewGroup, null)
}
