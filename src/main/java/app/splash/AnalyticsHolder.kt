package app.splash

import app.adreporter.AdManagerHolder
import app.base.DialogListener

/** The splash's reporter (the reporting SDK holder) and the listener the launch hands on to after consent. */
object AnalyticsHolder {
    fun getReporter(): AdManagerHolder = AdManagerHolder.getInstance()

    lateinit var adController: DialogListener
}
