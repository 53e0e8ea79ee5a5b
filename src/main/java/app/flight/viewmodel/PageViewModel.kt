/*
 * Keeps two observable lists of TrainStationDateBean items, pageFlow and resultFlow, which start
 * as null. loadPages fills both from one cached asset text. parseJson fills resultFlow from a JSON
 * string and then calls parseLines, which fills pageFlow from the bundled asset lines and so
 * replaces any page list loadPages set.
 */
package app.flight.viewmodel

import android.app.Application
import android.content.Context

import app.base.BaseViewModel
import app.asset.loadBytes
import app.navigation.AssetTextLoader
import app.train.TrainStationDateBean
import app.train.parse
import app.util.AppContext
import app.util2.StringDecoder

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONArray

class PageViewModel(application: Application): BaseViewModel(application) {
    val pageString = StringDecoder.decode("",
        "")
    // Lines of a bundled asset, read once on first use
    private val pageLinesLazy = lazy {
        // The non-null assertion throws on the first read of pageLines if AppContext.context is
        // still null.
        val context =  AppContext.context!!
        val bytes = context.loadBytes(StringDecoder.decode("",
            ""))
        String(bytes,Charsets.UTF_8).lines()
    }
    val pageFlow = MutableStateFlow<List<TrainStationDateBean>?>(null)
    val resultFlow = MutableStateFlow<List<TrainStationDateBean>?>(null)
    var pages: MutableList<TrainStationDateBean?> = ArrayList()
        private set
    val pageLines get() = pageLinesLazy.value
    /**
     * Twenty-six single-letter strings, "A" through "Z".
     */
    val letters = ('A'..'Z').map { it.toString() }

    fun loadPages(context: Context) {
        val rawText = AssetTextLoader.loadTextCached(context, StringDecoder.decode("",
            ""))

        val parsed = parse(rawText)

        pageFlow.value = parsed.pageItems
        resultFlow.value = parsed.results
    }

    fun parseLines() {
        val newList = mutableListOf<TrainStationDateBean>()

        pageLines.forEach { line ->
            val parts = line.split(StringDecoder.decode("", ""))
            // Each line must split into at least three fields, and the first is skipped. A shorter
            // line throws IndexOutOfBoundsException.
            val name = parts[1]
            val code = parts[2]
            newList += TrainStationDateBean(name, code)
        }
        pageFlow.value = newList
    }

    fun parseJson(data: String): ArrayList<TrainStationDateBean> {
        val items = ArrayList<TrainStationDateBean>()

        try {
            val json = JSONArray(data)
            for (i in 0 until json.length()) {
                val obj = json.getJSONObject(i)
                val name = obj.getString(StringDecoder.decode("", ""))
                val code = obj.getString(StringDecoder.decode("", ""))
                val p = TrainStationDateBean(name,code)
                items.add(p)
            }
            resultFlow.value = items
            parseLines()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return items
    }

    fun updatePages(result: MutableList<TrainStationDateBean?>) {
        // Stores the caller's list itself, so later changes to result show through pages.
        pages = result
    }
}
