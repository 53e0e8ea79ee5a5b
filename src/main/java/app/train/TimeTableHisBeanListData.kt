/*
 * Holds the history records that parseHisList collects from a JSON array.
 */
package app.train

data class TimeTableHisBeanListData(
    val list: MutableList<HistoryRecord>
)
