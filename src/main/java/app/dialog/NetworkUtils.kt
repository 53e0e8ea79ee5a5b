package app.dialog

/**
 * Whether ads are to be held back for this user (the server's marketing-risk answer says stop playing).
 * Callers load an ad only while it is false.
 */
object NetworkUtils {
    @Volatile
    @JvmStatic
    var adBlocked = false

    @JvmStatic
    fun isAdBlocked(): Boolean = adBlocked
}
