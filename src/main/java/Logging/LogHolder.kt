package Logging

import app.log.Logging

/** The app's log (app.log.Logging) under the name that Java callers use. */
object LogHolder {
    @JvmStatic fun withTag(tag: String?) = Logging.forTag(tag)
    @JvmStatic fun getLogger(tag: String?) = Logging.forTag(tag)
    @JvmStatic fun tag(tag: String?) = Logging.forTag(tag)
    @JvmStatic fun logger(tag: String?) = Logging.forTag(tag)
    fun log(vararg parts: Any?) = Logging.log(*parts)
    fun i(vararg parts: Any?) = Logging.i(*parts)
    @JvmField val Log2 = Logging
    @JvmField val instance = Logging
}
