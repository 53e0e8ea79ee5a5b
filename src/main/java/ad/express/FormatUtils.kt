package ad.express

import app.util2.StringTable

// toString pieces: a value, then the decoded text that follows it.
object FormatUtils {
    fun append(builder: StringBuilder, value: Int, first: String, second: String): StringBuilder =
        builder.append(value).append(StringTable.decode(first, second))

    fun appendText(builder: StringBuilder, value: String, first: String, second: String): StringBuilder =
        builder.append(value).append(StringTable.decode(first, second))
}
