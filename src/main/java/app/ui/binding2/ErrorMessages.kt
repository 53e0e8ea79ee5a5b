package app.ui.binding2

import app.util2.StringTable

/** The hidden-string table (StringTable) under the names that the binding classes use. */
object ErrorMessages {
    @JvmStatic fun get(text: String, key: String) = StringTable.decode(text, key)

    object StringDecoder {
        @JvmStatic fun decode(text: String, key: String) = StringTable.decode(text, key)
    }
}
