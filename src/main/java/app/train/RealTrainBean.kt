package app.train

import java.io.Serializable

/**
 * 车次信息
 */
data class RealTrainBean(
    var startTime: String,
    var endTime: String,
    var number: String,
    var startStation: String,
    var endStation: String,
    var diachronic: String,
    var price: String,
    var tables: List<SeatInfo>
) : Serializable
