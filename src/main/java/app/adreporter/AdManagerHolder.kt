package app.adreporter

import android.app.Application
import app.log.Logging
import app.report.ReportCallback
import app.report.ReportConfig

/** The extra fields that every report carries. */
interface ExchangeRateCalculator {
    fun getHeaderMap(): Map<String, Any>
    fun getExtraMap(): Map<String, Any>
}

/**
 * The app's ad and event report, kept locally (there is no outside report service): while reporting is enabled each
 * report is kept, with the extra fields, among the last [MAX_RECORDS]; with logging on it is also written to the log.
 */
object AdManagerHolder {
    const val MAX_RECORDS = 200

    private var config: ReportConfig? = null
    private var extra: ExchangeRateCalculator? = null
    private var extraFields: Map<String, Any> = emptyMap()
    private val log = Logging.forTag("report")
    val records = ArrayDeque<String>()

    fun init(application: Application, config: ReportConfig, extra: ExchangeRateCalculator, callback: ReportCallback) {
        this.config = config
        this.extra = extra
        refresh()
        callback.onDone()
    }

    fun getManager() = this
    fun getInstance() = this
    fun get() = this
    fun applyManagerInstance() = this
    fun getReporter() = this

    fun checkLoaded() = config != null
    fun checkEnabled() = config?.reportEnabled == true

    /** Reads the extra fields again. */
    fun refresh() {
        extraFields = extra?.let { it.getHeaderMap() + it.getExtraMap() } ?: emptyMap()
    }
    fun prepare() = refresh()
    fun initialize() = refresh()
    fun init() = refresh()
    fun start() = refresh()
    fun load() = refresh()
    fun fetch() = refresh()
    fun ensureInitialized() = refresh()

    fun report(vararg fields: Any?) = record("report", fields)
    fun reportError(vararg fields: Any?) = record("error", fields)
    fun reportRewardDetail(vararg fields: Any?) = record("reward_detail", fields)
    fun reportRewardSimple(vararg fields: Any?) = record("reward", fields)
    fun reportFirstReward(vararg fields: Any?) = record("first_reward", fields)

    fun record(kind: String, fields: Array<out Any?>) {
        val line = "$kind ${fields.joinToString(",")} $extraFields"
        if (config?.reportEnabled == true) synchronized(records) {
            records.addLast(line)
            if (records.size > MAX_RECORDS) records.removeFirst()
        }
        if (config?.logEnabled == true) log.i(line)
    }
}
