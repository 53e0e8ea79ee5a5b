/*
 * Holds a response's numeric code, message and optional nested data payload.
 */
package app.busline

data class ChargeStationBean(
    val code: Int?,
    val msg: String?,
    var data: DataDto?
)
