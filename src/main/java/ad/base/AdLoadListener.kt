/*
 * Reports whether an ad load succeeded or failed with an ApiError.
 */
package ad.base

import app.error.ApiError

interface AdLoadListener {
    fun onSuccess()
    fun onFailure(adError: ApiError)
}
