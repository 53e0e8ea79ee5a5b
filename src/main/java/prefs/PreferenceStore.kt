package prefs

typealias PreferenceStore = app.prefs.PreferenceStore
