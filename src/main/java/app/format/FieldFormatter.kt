package app.format

// toString's last piece: the value, then the closing mark.
object FieldFormatter {
    fun appendAndClose(builder: StringBuilder, value: Any?, close: Char): String =
        builder.append(value).append(close).toString()
}
