package util

/** The hidden-string table (app.util2.StringTable) under the name that Java callers use. */
object StringDecoder {
    @JvmStatic fun decode(text: String, key: String) = app.util2.StringTable.decode(text, key)
}
