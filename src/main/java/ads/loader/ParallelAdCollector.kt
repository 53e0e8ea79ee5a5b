/*
 * Merges the results of several parallel ad requests into one callback: the first BaseAd is passed
 * on and later ones are only logged, while any other flyweight, null included, counts as a
 * failure. An ErrorFlyweight with ErrorCode9003 is sent only when failures reach listSize, so the
 * wrapped listener gets at most one ad.
 */
package ads.loader

import ad.base.AdFlyweight
import ad.base.BaseAd
import ad.base.ErrorFlyweight
import ad.base.FlyweightLoadListener
import app.error.ErrorCode9003
import app.logging.Logging
import app.util2.StringTable

class ParallelAdCollector(private val parallelAdFlyweightCallback : FlyweightLoadListener, private val listSize: Int): FlyweightLoadListener{

    private var responseCount=0
    private var delivered=false


    override fun onFlyweightLoaded(adFlyweight: AdFlyweight?) {
        if (adFlyweight is BaseAd){
            if (!delivered) {
                Logging.tag(StringTable.get("", ""))
                    .d(StringTable.get("", "")+responseCount+'.')
                parallelAdFlyweightCallback.onFlyweightLoaded(adFlyweight)
                delivered = true
            }
            else{
                Logging.tag(StringTable.get("", ""))
                    .d(StringTable.get("", ""))
            }
        }

        else {
            // Counts failed responses; reports an error once every request has failed
            responseCount++
            Logging.tag(StringTable.get("", "")).d(StringTable.get("", "")+ responseCount + ',')
            // With a listSize of 3, the third failure sends the error; a listSize of 0 never
            // matches, so no error is sent.
            if (responseCount == listSize) {
                Logging.tag(StringTable.get("", ""))
                    .d(StringTable.get("", ""))
                parallelAdFlyweightCallback.onFlyweightLoaded(ErrorFlyweight(ErrorCode9003()))
            }
        }

    }
}
