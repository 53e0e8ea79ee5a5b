/*
 * Ad loader contract pairing a loadAd call with a destroy call.
 */
package ad.express

interface AdLoader {
    fun loadAd()
    fun destroy()
}
