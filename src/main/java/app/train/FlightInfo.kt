package app.train

import java.io.Serializable

data class FlightInfo(
        val aircraft: String,//飞机型号
        val airline : String,//航空公司缩写
        val airlineName : String,//航空公司名字
        val arrival:String,//到达机场缩写
        val arrivalDate:String,//到达日期
        val arrivalName:String,//到达机场名字
        val arrivalTime:String,//到达时间
        val departure: String,//起飞机场
        val departureDate: String,//起飞日期
        val departureName: String,//起飞机场名称
        val departureTime: String,//起飞时间
        val duration: String,//飞行时长
        val flightNo: String,//航班号
        val ticketPrice: Int,//标注票价
        val price: Int,//飞机票价
        var lowPriceIcon: Int,
        var isCollect: Boolean = false//是否收藏
) : Serializable
