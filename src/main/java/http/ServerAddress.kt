package http

// Where the app's server is: the system property "tjb.server" (set by the tests and the start runner), else this machine.
object ServerAddress {
    const val PROPERTY = "tjb.server"
    const val DEFAULT = "http://127.0.0.1:18080/"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(PROPERTY) ?: DEFAULT

    // A path of the app (its names are hidden strings, often empty) resolved against the server's address.
    @JvmStatic
    fun resolve(api: String, baseUrl: String? = null): String {
        if (api.startsWith("http://") || api.startsWith("https://")) return api
        val base = baseUrl ?: baseUrl()
        return base.trimEnd('/') + "/" + api.trimStart('/')
    }
}
