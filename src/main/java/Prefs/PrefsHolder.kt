package Prefs

import app.prefs.PreferenceStore

/** The preference store under the name that the home stay ad view uses. */
object PrefsHolder {
    fun store() = PreferenceStore
}
