package app.analytics

/** The preference store under the Analytics name that the widget and privacy screens use. */
object Analytics {
    @JvmField val PreferenceStore = app.prefs.PreferenceStore
    fun get() = PreferenceStore
}
