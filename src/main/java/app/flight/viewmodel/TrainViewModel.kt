/*
 * Holds train-search state for screens: each fetch method launches a coroutine that sends an HTTP
 * request, parses the text response and publishes the result into one of the public
 * MutableStateFlow fields for observers to collect. loadTrainList runs in viewModelScope, while
 * fetchSeats, fetchTrainDetail and searchTrains launch in a scope built from the process lifecycle
 * owner. Their onLoading callbacks run both when a response arrives and when the flow fails. Pure
 * helpers build a 15-day date strip, map seat codes to labels, decode fixed-width seat strings and
 * find the lowest seat price.
 */
package app.flight.viewmodel

import android.app.Application
import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.award.viewmodel.ToastUtils
import app.base.BaseViewModel
import app.base.TypeRef
import app.base.buildFetchFlow
import app.base.LifecycleScopeFactory
import app.http.HttpRequest
import app.net.FlowFactory
import app.oilprice.SimpleResponseBean
import app.train.AppConfigParser
import app.train.FlightInfo
import app.train.parseFlightInfos
import app.train.RealTrainBean
import app.train.SeatInfo
import app.train.TicketDateBean
import app.train.TrainDetailParser
import app.train.TrainJsonParser2
import app.train.TrainListParser
import app.train.TrainStationDateBean
import app.util.AppContext
import app.util2.StringTable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TrainViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Readable from outside but replaced only through setTrainList; none of the fetch methods
     * write it.
     */
    var trainList: List<TrainStationDateBean> = ArrayList()
        private set
    private val dateCursor = Calendar.getInstance()
    /**
     * Captured once when the view model is created and never refreshed, so the date strip always
     * starts from that day.
     */
    private val today       = Calendar.getInstance()
    /**
     * Returned directly by buildCalendarDays, so a caller's list is the same instance that the
     * next call clears and refills.
     */
    private val dayList     = mutableListOf<TicketDateBean>()
    private val dateFormat  = SimpleDateFormat(StringTable.decode("", ""), Locale.getDefault())
    /**
     * Receives data.message from a successful searchTrains response; stays null until the first
     * success.
     */
    public val errorMessages = MutableStateFlow<List<RealTrainBean>?>(null)

    /**
     * Null means not fetched yet; an empty list means the last seat query failed or returned
     * nothing.
     */
    public val seatListFlow = MutableStateFlow<List<FlightInfo>?>(null)

    /**
     * Holds the first item of a successful detail response, or null after a failed or empty one.
     */
    public val singleResultFlow = MutableStateFlow<AppConfigParser?>(null)

    public val trainListFlow = MutableStateFlow<List<TrainStationDateBean>?>(null)

    // asks the open list to search again
    val refreshEvent = kotlinx.coroutines.flow.MutableSharedFlow<Unit>()

    /**
     * Returns null for an empty list; otherwise index 0 seeds the result before any later index
     * reads it. Prices 120.5, 88.0 and 300.0 give 88.0.
     */
    public fun minSeatPrice(seatInfoList:List<SeatInfo>):Double?{
        var result: Double? = null
        for ((i, item) in seatInfoList.withIndex()) {
           if(i==0){
               result=item.seatPrice
           }else{
               result = minOf(result!!, item.seatPrice)
           }
        }
        return result
    }
    /**
     * The empty catch swallows failures, so trainListFlow keeps its previous value when the
     * request fails.
     */
    public fun loadTrainList(){
        viewModelScope.launch {
            val request = HttpRequest.get(StringTable.decode("", ""))
            val parser = TypeRef.of(String::class.java)
            val flow = FlowFactory.build<String>(request, parser)
                .catch {

                }
            flow.collect { response ->
                val trainPair = TrainListParser.parse(response)
                // Only the second half of the split pair is published.
                val data = TrainListParser.split(trainPair)
                trainListFlow.value=data.second
            }
        }
    }
    /** 生成一个有序的日期 List（含今天在内的 15 天） */
    public fun buildCalendarDays(): List<TicketDateBean> {
        // Clearing and resetting the cursor makes every call start again from the captured day
        // instead of continuing past the last run.
        dayList.clear()
        dateCursor.time = today.time
        // Fifteen passes give the captured day plus the next 14 days.
        repeat(15) {
            val dateStr = dateFormat.format(dateCursor.time)
            // Comparing both year and day-of-year means only the first entry gets the special
            // label; the rest get weekday names.
            val weekName =
                if (dateCursor[Calendar.YEAR] == today[Calendar.YEAR] &&
                    dateCursor[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
                ) {
                    StringTable.decode("", "")
                } else weekName(dateCursor[Calendar.DAY_OF_WEEK])

            dayList.add(TicketDateBean(weekName, dateStr))
            // Adding to DAY_OF_YEAR rolls over month and year ends, so 31 December is followed by
            // 1 January.
            dateCursor.add(Calendar.DAY_OF_YEAR, 1)
        }
        return dayList
    }

    /**
     * Maps the Calendar constants SUNDAY through SATURDAY to labels; any other value yields an
     * empty string.
     */
    private fun weekName(dow: Int): String = when (dow) {
        Calendar.SUNDAY    -> StringTable.decode("", "")
        Calendar.MONDAY    -> StringTable.decode("", "")
        Calendar.TUESDAY   -> StringTable.decode("", "")
        Calendar.WEDNESDAY -> StringTable.decode("", "")
        Calendar.THURSDAY  -> StringTable.decode("", "")
        Calendar.FRIDAY    -> StringTable.decode("", "")
        Calendar.SATURDAY  -> StringTable.decode("", "")
        else -> ""
    }
    
   /**
    * Unknown codes fall through to the default label. Only one code has a label that depends on
    * hasHardSeat.
    */
   public fun formatSeatType(seatTypeCode: String, hasHardSeat: Boolean): String {
        return when (seatTypeCode) {
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> if (hasHardSeat) StringTable.decode("", "") else StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            StringTable.decode("", "") -> StringTable.decode("", "")
            else -> StringTable.decode("", "")
        }
    }

    /**
     * Each string is read as fixed-width fields. For example, "X012340015" gives type "X", price
     * 1234 / 10.0 = 123.4 and count 15. A string shorter than ten characters, or non-digit fields,
     * throws.
     */
    public fun parseSeatInfos(dataArray: ArrayList<String>): List<SeatInfo> {
        val seatInfos = dataArray.map { seatInfoStr ->
            val seatType = seatInfoStr[0].toString() // 取第一个字符
            val price: Double = seatInfoStr.substring(1, 6).toInt().div(10.0) // 取第2-6位并转换为Int
            val countStr = seatInfoStr.substring(6, 10).toInt() // 取第7-10位并转换为Int
            // Counts above 20 are shown as a table label instead of a number: 25 becomes the
            // label, while 20 stays "20".
            val count = if (countStr>20){
                StringTable.decode("", "")
            }else{
                countStr.toString()
            }

            SeatInfo(
                seatType,
                price,
                count
            )
        }

        return seatInfos
    }
    
    public fun fetchSeats(data:String,fromStationCode:String,toStationCode:String,onLoading:()->Unit={}){

        // The process lifecycle owner is used here instead of viewModelScope.
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.scopeOf("",
            "",
            owner,
            owner)
            .launch {

                val params = mapOf(
                    StringTable.decode("", "") to fromStationCode,
                    StringTable.decode("", "") to toStationCode,
                    StringTable.decode("", "") to data
                )

                val request = HttpRequest.postForm(StringTable.decode("", ""))
                    .addAll(params)

                val parser = TypeRef.of(String::class.java)
                val flow = buildFetchFlow<String>("", "", parser, request.toHttpCall(), parser)
                    .catch {
                        // Invoking onLoading on failure lets the caller end its loading state even
                        // when no response arrives.
                        onLoading()
                    }
                flow.collect { response ->
                    onLoading()
                    val v  = SimpleResponseBean.parse(response)
                    // A result counts as success only when it parsed, has code 200 and its data
                    // differs from a table sentinel string; the data is then Base64-decoded as
                    // UTF-8.
                    if(v!=null&&v.code==200&&v.data!=(StringTable.decode("", ""))){
                        val decodedBytes = Base64.decode(v.data, Base64.DEFAULT)
                        val decodedString = String(decodedBytes, Charsets.UTF_8)
                         // An empty decoded string leaves seatListFlow unchanged.
                         if(decodedString.length>0){
                             seatListFlow.value= parseFlightInfos(decodedString)
                         }

                    }else{
                        // Any other response publishes an empty list, so observers can tell a
                        // finished, empty query from one that has not run.
                        seatListFlow.value= listOf()
                    }


                }
            }
        
    }

    /**
     * A null date or number is put into the form parameters as is.
     */
    public fun fetchTrainDetail(date:String?,no:String?){
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.scopeOf("",
            "",
            owner,
            owner)
            .launch {
                val params = mapOf(
                    StringTable.decode("", "") to date,
                    StringTable.decode("", "") to no
                )

                val request = HttpRequest.postForm(StringTable.decode("", ""))
                    .addAll(params)

                val parser = TypeRef.of(String::class.java)
                val flow = buildFetchFlow<String>("", "", parser, request.toHttpCall(), parser)
                    .catch {
                    }
                flow.collect { response ->
                   val v =  TrainDetailParser.parse(response)
                   // On code 200 the first element is published, or null if data is empty; the
                   // empty catch leaves the flow untouched on network failure.
                   if(v!=null&&v.code==200){
                       singleResultFlow.value=v.data.firstOrNull()
                   }else{
                       singleResultFlow.value=null
                   }

                }
            }
        
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public fun searchTrains(trainDate:String,fromStation:String,toStation:String,onLoading:()->Unit={}){
        val owner = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.scopeOf("",
            "",
            owner,
            owner)
            .launch {
            // Query parameters are two fixed table values plus the date and the two stations, each
            // added under its table key.
            val httpRequest = HttpRequest.get(StringTable.decode("", ""))
                .add(StringTable.decode("", ""),StringTable.decode("", ""))
                .add(StringTable.decode("", ""),trainDate)
                .add(StringTable.decode("", ""),fromStation)
                .add(StringTable.decode("", ""),toStation)
                .add(StringTable.decode("", ""),StringTable.decode("", ""))
            val parser = TypeRef.of(String::class.java)
            val flow = FlowFactory.build<String>(httpRequest, parser)
                .catch {
                    onLoading()
                }
            flow.collect { response ->
               onLoading()
                val v =  TrainJsonParser2.parsePageDate(response)
                // A success status publishes the message list; any other status or an unparsed
                // response only shows a toast.
                if(v!=null&&v.httpStatus==200){
                  println("解码后的字符串: " + v.data.message)
                    errorMessages.value= v.data.message
                }else{
                    ToastUtils.show("", "", AppContext.context)
                }
            }
           
           
        }
    }

    /**
     * The only writer of trainList; the list is stored as passed, without copying.
     */
    fun setTrainList(list:List<TrainStationDateBean>){
        this.trainList=list
    }

}
