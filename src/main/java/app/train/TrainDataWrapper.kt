/*
 * Wraps a read-only List of HistoryItem entries as its data field.
 */
package app.train

data class TrainDataWrapper(val data: List<HistoryItem>)
