/*
 * Base for KsAdSDK adapters that lazily builds one KsScene from the ad unit id and formats eCPM as
 * text.
 */
package ad.adapter

import ad.base.AdInfo
import ad.base.BaseAd
import com.kwad.sdk.api.KsScene

abstract class BaseSceneAdapter(adInfo: AdInfo) : BaseAd(adInfo) {

    val sceneHolder : Lazy<KsScene> = lazy {
        // A null or non-numeric id such as "abc" yields scene id 0.
        KsScene.Builder(adInfo.adUnitId?.toLongOrNull() ?: 0L).let {
            configureSceneBuilder(it)
        }.build()
    }

    open fun configureSceneBuilder(builder: KsScene.Builder): KsScene.Builder {
        return builder
    }

    fun getScene(): KsScene = sceneHolder.value

    fun formatEcpm(originalECPM: Int?): String {
        return (originalECPM ?: 0).toString()
    }
}
