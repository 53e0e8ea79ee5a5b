package app.ads2

import app.util2.StringTable

/** The hidden-string table (StringTable) under the name that the wallet screens use. */
object StringLookup {
    fun lookup(text: String, key: String) = StringTable.decode(text, key)
    fun decode(text: String, key: String) = StringTable.decode(text, key)
    fun get(text: String, key: String) = StringTable.decode(text, key)
    val Strings = StringTable
    val Decoder = StringTable
}
