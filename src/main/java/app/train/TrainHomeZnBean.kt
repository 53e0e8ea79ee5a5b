/*
 * Immutable data class of three strings, compared by value across all fields.
 */
package app.train

data class TrainHomeZnBean(val nameKey: String, val startTextKey: String, val endTextKey: String)
