/*
 * Holds one point-of-interest record in which every field, coordinates included, is a nullable
 * string.
 */
package app.busline

data class PoiData(
    val address: String?,
    val category: String?,
    val city: String?,
    val district: String?,
    val lat: String?,
    val lng: String?,
    val province: String?,
    val tel: String?,
    val title: String?
) {
    override fun toString(): String {
        // Prints all nine fields in declaration order, with nulls shown as null.
        return "DatasDTO(address=$address, category=$category, city=$city, district=$district, lat=$lat, lng=$lng, province=$province, tel=$tel, title=$title)"
    }
}
