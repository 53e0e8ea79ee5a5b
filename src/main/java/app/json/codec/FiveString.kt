package app.json.codec

// Five strings read from and written to one JSON object (FiveStringJson.kt).
data class FiveString(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String,
    val fifth: String,
)
