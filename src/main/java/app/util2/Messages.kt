package app.util2

/** The hidden-string table (StringTable) under the name that Java callers use. */
object Messages {
    @JvmStatic fun decode(text: String, key: String) = StringTable.decode(text, key)
}
