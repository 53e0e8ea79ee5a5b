/*
 * Lets this package use app.prefs.PreferenceStore under its short name.
 */
package app.analytics

typealias PreferenceStore = app.prefs.PreferenceStore
