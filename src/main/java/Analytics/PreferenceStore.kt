/*
 * Gives app.prefs.PreferenceStore a second name inside the Analytics package.
 */
package Analytics

typealias PreferenceStore = app.prefs.PreferenceStore
