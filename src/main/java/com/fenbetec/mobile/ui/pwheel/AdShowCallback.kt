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
    override fun onAdFailed() {
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        AdRuntime.setVisible(bindingOf(fragment).rotation)
        adFlyweight.show(
            fragment.requireActivity(),
            bindingOf(fragment).rotation,
            object : EventCallback {
                override fun onAdShown() {
                }

                override fun onAdClosed() {
                }

                override fun onAdError(adError: ApiError) {
                    AdRuntime.setGone(bindingOf(fragment).rotation)
                }

                override fun onAdBidResult(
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
                    AdRuntime.setGone(bindingOf(fragment).rotation)
                }
            }
        )
    }
}
