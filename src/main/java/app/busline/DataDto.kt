/*
 * Wraps a nullable list of POI records whose entries may also be null.
 */
package app.busline

data class DataDto(
    val dataList: List<PoiData?>?
) {
    override fun toString(): String {
        return "DataDTO(dataList=$dataList)"
    }
}
