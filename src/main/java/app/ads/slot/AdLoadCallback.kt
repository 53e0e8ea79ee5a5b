/*
 * Receives the loaded ad config, or null when the load found none.
 */
package app.ads.slot

import ads.config.AdPlatformConfig

interface AdLoadCallback {
    fun onLoaded(adReq: AdPlatformConfig?)
}
