/*
 * Callback receiving one page of station search results with its page number.
 */
package app.busline

interface PoiSearchCallback {

    fun onPoiResultsLoaded(poiResultDataList: List<StationLocation?>?, page: Int)
}
