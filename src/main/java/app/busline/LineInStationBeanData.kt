/*
 * Holds one parsed response: a code, a message and an optional list of lines.
 */
package app.busline

data class LineInStationBeanData(val code: String,
                     val msg: String,
                     val data: List<LineInStation>?
)
