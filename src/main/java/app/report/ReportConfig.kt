package app.report

/** How the app reports: its tag, title and channel, whether reports are kept and logged, and whether it is a test install. */
class ReportConfig(builder: Builder) {
    val tag = builder.tag
    val title = builder.title
    val channel = builder.channel
    val logEnabled = builder.logEnabled
    val isTest = builder.isTest
    val reportEnabled = builder.reportEnabled

    class Builder {
        var tag: String? = null
        var title: String? = null
        var channel: String? = null
        var logEnabled = false
        var isTest = false
        var reportEnabled = false

        fun withTag(tag: String?) = apply { this.tag = tag }
        fun withTitle(title: String?) = apply { this.title = title }
        fun withChannel(channel: String?) = apply { this.channel = channel }
    }
}

/** Told when the report has been set up. */
interface ReportCallback {
    fun onDone()
}
