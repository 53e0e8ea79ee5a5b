package stringtable

/** The hidden-string table (app.util2.StringTable) under the name that Java callers use. */
object StringTable {
    @JvmStatic fun get(text: String, key: String) = app.util2.StringTable.decode(text, key)
}
