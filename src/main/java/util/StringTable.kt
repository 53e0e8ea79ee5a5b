package util

/** The hidden-string table (app.util2.StringTable) under the name that Java callers use. */
object StringTable {
    @JvmStatic fun decode(text: String, key: String) = app.util2.StringTable.decode(text, key)
    @JvmStatic fun getString(text: String, key: String) = app.util2.StringTable.decode(text, key)
    @JvmStatic fun lookup(text: String, key: String) = app.util2.StringTable.decode(text, key)
}
