/*
 * Gives a tagged log whose many alias methods all lead into one write. write joins the parts with
 * spaces and prints them through Log.println at debug, info, warn or error. forTag and its aliases
 * return a new Logger, while the alias properties return the same logger, so calls chain under any
 * of these names. Logging is the default logger, under the tag "app".
 */
package app.log

import android.util.Log

/** A log under one tag: every level and name that the code calls writes a line to android.util.Log. */
open class Logger(private val tag: String = "app") {
    /**
     * A null tag keeps this logger's tag.
     */
    fun forTag(tag: String?) = Logger(tag ?: this.tag)
    fun tag(tag: String?) = forTag(tag)
    fun withTag(tag: String?) = forTag(tag)
    fun tagged(tag: String?) = forTag(tag)
    fun getLogger(tag: String?) = forTag(tag)
    fun logger(tag: String?) = forTag(tag)
    fun get(tag: String?) = forTag(tag)
    fun event(tag: String?) = forTag(tag)

    val instance get() = this
    val log get() = this
    val logger get() = this
    val log2 get() = this
    @get:JvmName("getLog2Holder") val Log2 get() = this
    val LogHolder get() = this
    val getString4Debug get() = this
    val sink get() = this

    fun d(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun debug(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun log(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun write(vararg parts: Any?) = write(Log.DEBUG, parts)
    fun i(vararg parts: Any?) = write(Log.INFO, parts)
    fun info(vararg parts: Any?) = write(Log.INFO, parts)
    fun message(vararg parts: Any?) = write(Log.INFO, parts)
    fun put(vararg parts: Any?) = write(Log.INFO, parts)
    fun w(vararg parts: Any?) = write(Log.WARN, parts)
    fun warn(vararg parts: Any?) = write(Log.WARN, parts)
    fun e(vararg parts: Any?) = write(Log.ERROR, parts)
    fun error(vararg parts: Any?) = write(Log.ERROR, parts)

    private fun write(priority: Int, parts: Array<out Any?>) {
        // A Throwable part is printed as its full stack trace, and other parts print their
        // toString. For example, d("x", null) writes "x null".
        Log.println(priority, tag, parts.joinToString(" ") { if (it is Throwable) Log.getStackTraceString(it) else it.toString() })
    }
}

/** The app's log. */
object Logging : Logger()

typealias LogHolder = Logging
typealias LogUtil = Logging
