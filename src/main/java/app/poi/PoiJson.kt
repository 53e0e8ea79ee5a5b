package app.poi

import app.busline.ChargeStationBean
import app.busline.PoiData
import app.busline.StationLocation
import app.busline.parseBean

// The POI search reply, read with the charge-station parser.
fun String.toApiResponse(): ChargeStationBean? = parseBean(this)

// A POI of the reply as a located place.
fun PoiData.toPoi(): StationLocation =
    StationLocation(title, address, city, lat?.toDoubleOrNull() ?: 0.0, lng?.toDoubleOrNull() ?: 0.0, 0, ArrayList())
