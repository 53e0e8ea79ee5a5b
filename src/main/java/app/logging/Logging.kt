package app.logging

import app.log.Logger

/** The app's log (app.log.Logging) under the name that Java callers use: `Logging.d(tag)` is the log of a tag. */
object Logging : Logger() {
    @JvmStatic fun d(tag: String?) = forTag(tag)
}

typealias LogHolder = app.log.Logging
