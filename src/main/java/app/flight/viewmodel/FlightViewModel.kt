/*
 * Keeps the user's flights as one JSON array string in PreferenceStore under storageKey.
 * getFlightsJson reads that string, and getFlights parses it into Flight objects. saveFlight
 * parses the stored array, appends one new entry and writes the whole array back. removeFlight
 * reads the list, drops the entry with a matching flight number and writes the rest back through
 * Gson.
 */
package app.flight.viewmodel

import android.app.Application
import app.base.BaseViewModel
import app.prefs.PreferenceStore
import app.train.Flight
import app.train.parseLineList
import app.train.toJson
import app.util2.StringTable
import com.google.gson.Gson
import org.json.JSONArray

class FlightViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The single preference key used by every read and write in this class.
     */
    val storageKey: String = StringTable.lookup("","")

    fun getFlights(): List<Flight>? {
        // No stored data gives null rather than an empty list, so callers must handle null.
        if (getFlightsJson().isEmpty()) return null

        return parseLineList(getFlightsJson())?.list
    }

    fun removeFlight(flightNo:String){
        // The stored JSON is parsed twice here, and a null result becomes an empty mutable list.
        val list=if (getFlights() != null) getFlights()!!.toMutableList() else mutableListOf()
        try {
            // an unknown flight number gives index -1, so removeAt throws and nothing is stored
            val flight=list.find { it.flightNo==flightNo }
            list.removeAt(list.indexOf(flight))
            val json=Gson().toJson(list)
            PreferenceStore.instance().putString(storageKey,json)
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun getFlightsJson():String{
        // Passing "" as the default is what lets getFlights and saveFlight detect the no-data
        // case.
        return PreferenceStore.instance().getString(storageKey,"")
    }

    fun saveFlight(
        aircraft: String,
        airline: String,
        airlineName: String,
        arrival: String,
        arrivalDate: String,
        arrivalName: String,
        arrivalTime: String,
        departure: String,
        departureDate: String,
        departureName: String,
        departureTime: String,
        duration: String,
        flightNo: String,
        ticketPrice: Int,
        price: Int,
        lowPriceIcon: Int
    ) {
        val flightsJson=getFlightsJson()
        // A duplicate flight number is not checked, so saving the same flight twice stores two
        // entries.
        val jsonArray=if (flightsJson.isEmpty()) JSONArray() else JSONArray(getFlightsJson())

        jsonArray.put(
            Flight(
                aircraft, airline, airlineName, arrival, arrivalDate, arrivalName, arrivalTime,
                departure, departureDate, departureName, departureTime, duration, flightNo, ticketPrice, price, lowPriceIcon
            ).toJson()
        )
        val json=jsonArray.toString()

        PreferenceStore.instance().putString(storageKey,json)
    }

}
