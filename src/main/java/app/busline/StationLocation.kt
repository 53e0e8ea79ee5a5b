/*
 * Describes a named place with its coordinates and the lines serving it. toString prints every
 * field for logging.
 */
package app.busline

import java.math.BigDecimal

/**
 * 站点地址经纬度信息
 */
open class StationLocation(
    val name: String?,
    val address: String?,
    val city: String? ,
    val latitude: Double,
    val longitude: Double ,
    val errorCode: Int?,
    var busNum:List<LineInStation>) {

    override fun toString(): String {
        // BigDecimal(double) prints the exact binary value, so 0.1 appears as a long string of
        // digits rather than 0.1.
        val locationLatitude = BigDecimal(latitude)
        val locationLongitude = BigDecimal(longitude)
        return "locationName:" + name + ", address: " + address + ", city:" + city +
                ", latitude:" + locationLatitude + ", longitude:" + locationLongitude+
                " busNum:" + busNum
    }

}
