/*
 * Holds a province name with its optional, mutable list of cities.
 */
package app.busline

data class ProvinceData(val provinceName: String,
                        val cityList: MutableList<CityData?>?)
