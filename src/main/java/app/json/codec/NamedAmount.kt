package app.json.codec

// A name with an amount, read from and written to one JSON object (NamedAmountJsonCodec.kt).
data class NamedAmount(
    val name: String,
    val amount: Int,
)
