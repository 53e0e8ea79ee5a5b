package app.ads.slot

import config.AdResponse

interface AdLoadCallback {
    fun onLoaded(adReq: AdResponse?)
}
