package app.train

import com.google.gson.Gson
import java.io.Serializable

// A collected flight is kept as the flight itself.
typealias CollectionLine = FlightInfo
typealias Flight = FlightInfo

// A followed train ticket (the seat that was picked, on its day); a FlightItem in the JSON helpers.
data class Ticket(
    val trainNo: String?,
    val startStation: String?,
    val startTime: String?,
    val endStation: String?,
    val endTime: String?,
    val price: Double?,
    val departureTime: String?,
    val seatLevel: String?
) : Serializable

typealias FlightItem = Ticket

// One seat class of a train: type, price and how many are left.
data class SeatInfo(val seatType: String, val seatPrice: Double, val seatCount: String?) : Serializable

// A station of the station list.
data class TrainStationDateBean(val cityName: String, val cityCode: String) : Serializable

// The station list's two parts: all stations and the popular ones.
data class PageBundle(val pageItems: List<TrainStationDateBean>, val results: List<TrainStationDateBean>)

// A train of the by-date lookup.
data class InfoItem(
    val extra: String,
    val subtitle: String,
    val detail: String,
    val startStationTime: String,
    val time: String,
    val title: String
) : Serializable

// A train number that was looked up, kept in the history.
data class HistoryRecord(
    val hisNum: String,
    val hisDate: String,
    val hisStartStation: String,
    val hisEndStation: String
)

// A stop of a train.
data class HistoryItem(val time: String?, val station: String?, val platform: String?, val track: String?)

// A followed train of the list.
data class TrainTicket(
    val trainNo: String,
    val departTime: String,
    val arriveTime: String,
    val duration: String,
    val price: Double,
    val fromStation: String,
    val ticketNo: String,
    val date: String
)

// A menu row of the travel home page.
data class TrainHomeItem(
    val titleKey: String,
    val subKey: String,
    val iconKey: String,
    val routeKey: String,
    val counterKey: String,
    val cityKey: String
)

// A POI category: its search code and its label.
data class TrainSchedule(val code: String, val name: String)

// A train's detail as the server answers it.
class AppConfigParser : Serializable

// The detail reply and the list reply (JsonHelper).
data class AdLoadListener(val status: Int, val code: Int, val message: String?, val items: List<AppConfigParser>?)

object TrainDetailParser {
    class Response(val code: Int, val data: List<AppConfigParser>)

    fun parse(json: String): Response? = runCatching { Gson().fromJson(json, Response::class.java) }.getOrNull()
}

// The train search reply: the trains of the day under data.message.
object TrainJsonParser2 {
    class Data(val message: List<RealTrainBean>)
    class Response(val httpStatus: Int, val data: Data)

    fun parsePageDate(json: String): Response? = runCatching { Gson().fromJson(json, Response::class.java) }.getOrNull()
}

// The station list from the network, in the station JSON's form.
object TrainListParser {
    fun parse(json: String): PageBundle = app.train.parse(json)

    fun split(bundle: PageBundle): Pair<List<TrainStationDateBean>, List<TrainStationDateBean>> =
        Pair(bundle.results, bundle.pageItems)
}

// The stops reply of a train number.
object RemoteHistoryService {
    class Response(val code: Int, val data: TrainDataList)
    class TrainDataList(val list: List<HistoryItem>)

    fun parseResponse(json: String): Response? = runCatching { Gson().fromJson(json, Response::class.java) }.getOrNull()
}
