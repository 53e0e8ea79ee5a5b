/*
 * Base error type that pairs a numeric code with an optional message and renders both as text.
 */
package app.error

import app.format.FieldFormatter
import app.util2.StringTable
import ad.express.FormatUtils

open class ApiError(
    val errorCode: Int,
    val errorMessage: String?
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        FormatUtils.append(builder, errorCode, "", "")
        // The message goes last, and the text is closed with ')'.
        return FieldFormatter.appendAndClose(builder, errorMessage, ')')
    }
}
