package app.ads2

import ad.base.AdFlyweight
import ad.base.AdListener
import ad.base.ArgChecker
import ads.loader.AdLoadListener
import app.award.viewmodel.AwardToaster
import app.error.ApiError
import app.events.EventReporter
import app.util.AdRuntime
import strings.StringDecoder

class CoinRewardActivity {

    class AdLayoutLoader(private val activity: CoinRewardActivity) : AdLoadListener {

        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            EventReporter.trackClick(StringDecoder.decode("", ""))
            val container = activity.binding.adContainer
            adFlyweight.show(activity, container, AdEventCallback(activity))
        }

        override fun onAdFailed() {
            EventReporter.trackClick(StringDecoder.decode("", ""))
            activity.finishWithAdError()
            AwardToaster.show("", "", AdRuntime.ToastHelper)
        }

        class AdEventCallback(private val activity: CoinRewardActivity) : AdListener {

            override fun onAdShown() {}
            override fun onAdClosed() {}

            override fun onAdError(adError: ApiError) {
                activity.finishWithAdError()
                AwardToaster.show("", "", AdRuntime.ToastHelper)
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
                ArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                EventReporter.trackPage(StringDecoder.decode("", ""))

                // Continue with the current reward item while any remain, otherwise finish.
                if (activity.coinAdapter.position < activity.coinAdapter.items.size) {
                    val rewardItem = activity.coinAdapter.items[activity.coinAdapter.position]
                    WalletManager.PermissionChecker.check(rewardItem, WithdrawResultListener(activity))
                } else {
                    EventReporter.trackLogin(StringDecoder.decode("", ""))
                    activity.finishWithAdError()
                    AwardToaster.show("", "", AdRuntime.ToastHelper)
                }
            }
        }
    }
}
