package app.util2

/** The hidden-string table (StringTable) under the name that Java callers use. */
object StringFog {
    @JvmStatic fun decrypt(text: String, key: String) = StringTable.decode(text, key)
}
