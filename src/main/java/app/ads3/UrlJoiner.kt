package app.ads3

// Joins a URL and its query; the event names of the travel screens are built beside it.
object UrlJoiner {
    @JvmStatic
    fun join(baseUrl: String, separator: String, query: String): String = baseUrl + separator + query

    val EventNameBuilder = app.events.EventNameBuilder
}
