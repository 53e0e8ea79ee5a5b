package app.format

/** Joins the pieces of a format pattern that its callers keep apart (the middle one is a hidden string). */
object StringFormatter {
    fun format(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }

    fun concat(vararg parts: String?): String = format(*parts)

    fun build(vararg parts: String?): String = format(*parts)
}
