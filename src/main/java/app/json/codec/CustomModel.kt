/*
 * Holds a single string value and renders it after a decoded prefix, closed with ')'.
 */
package app.json.codec

import app.format.FieldFormatter
import app.util2.StringTable

data class CustomModel(
    val customModel: String,
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        return FieldFormatter.appendAndClose(builder, customModel, ')')
    }
}
