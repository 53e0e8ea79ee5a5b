/*
 * Shows a loaded ad inside the fragment's frame container, and hides that container again when
 * showing fails or the ad is closed. onAdLoaded makes the frame visible before passing it to the
 * ad's show call, so the ad renders into a view that is already on screen.
 */
package com.fenbetec.mobile.ui.pwheel

import ad.base.AdFlyweight
import ad.base.Args
import ad.base.ShowCallback as EventCallback
import app.error.ApiError
import ads.loader.AdLoadListener
import util.AdRuntime

class AdShowCallback(
    private val fragment: WheelFragment
) : AdLoadListener {
    /**
     * A failed load never touched the frame, so there is nothing to undo.
     */
    override fun onAdFailed() {
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        AdRuntime.setVisible(fragment.binding.frameContainer)
        adFlyweight.show(
            fragment.requireActivity(),
            fragment.binding.frameContainer,
            object : EventCallback {
                override fun onAdClicked() {
                }

                override fun onAdShown() {
                }

                override fun onAdError(adError: ApiError) {
                    // Without this, an error after the frame was made visible would leave an empty
                    // frame showing.
                    AdRuntime.setGone(fragment.binding.frameContainer)
                }

                override fun onAdClosed(
                    uuid: String,
                    slotId: Int,
                    platformId: Int,
                    adId: String,
                    price: Long,
                    adActivityTime: Long,
                    requestId: String
                ) {
                    Args.checkArgs(
                        "", "", uuid, "", "", adId, "", "", requestId
                    )
                    AdRuntime.setGone(fragment.binding.frameContainer)
                }
            }
        )
    }
}
