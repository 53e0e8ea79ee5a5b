/*
 * Holds the parsed items with the response's status flag and error message.
 */
package app.train

data class TrainNumberQueryDateBean(
	val `data`: List<InfoItem?>,
	val status: Boolean,
	val errorMsg: String
)
