package ad.load

// Reads a network's ecpm text; text that is no number counts as 0.
object PriceParser {
    fun parse(price: String): Double = price.toDoubleOrNull() ?: 0.0
}
