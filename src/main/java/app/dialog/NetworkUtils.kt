package app.dialog

/**
 * Whether ads are to be held back for this user (the server's marketing-risk answer says stop playing).
 * Callers load an ad only while it is false; each name below is one a caller uses.
 */
object NetworkUtils {
    @Volatile
    @JvmStatic
    var adBlocked = false

    @JvmStatic
    fun isAdBlocked(): Boolean = adBlocked

    @JvmStatic
    fun isOffline(): Boolean = adBlocked

    @JvmStatic
    fun isConnected(): Boolean = adBlocked

    @JvmStatic
    fun isNetworkAvailable(): Boolean = adBlocked

    @JvmStatic
    fun isNetworkConnected(): Boolean = adBlocked

    @JvmStatic
    fun isOnline(): Boolean = adBlocked
}
