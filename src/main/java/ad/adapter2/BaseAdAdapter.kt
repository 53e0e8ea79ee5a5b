/*
 * Common base for this package's adapters; adds nothing to BaseAd.
 */
package ad.adapter2

import ad.base.AdInfo
import ad.base.BaseAd

abstract class BaseAdAdapter(adInfo: AdInfo) : BaseAd(adInfo)
