/*
 * Holds a city name with a possibly null list of area names.
 */
package app.busline

/**
 * describe:城市信息
 */
data class CityData(
    val cityName: String,
    val areaList: List<String>?
) {
    override fun toString(): String {
        return "CityData(cityName=$cityName, areaList=$areaList)"
    }
}
