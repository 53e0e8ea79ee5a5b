package app.envcheck

import app.util2.StringTable

/** Checks on strings that name files and links. */
object StringChecks {
    /** Whether [value] ends with the hidden suffix ([text], [key]); the other arguments are the call's defaults. */
    fun matches(text: String, key: String, value: String, text2: String, key2: String, other: String,
                ignoreCase: Boolean, mask: Int, marker: Any?) = value.endsWith(StringTable.decode(text, key), ignoreCase)
}
