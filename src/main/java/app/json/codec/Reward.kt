/*
 * Holds a reward name and amount and renders them as text: a decoded prefix, then the name, then
 * the amount, closed with ')'.
 */
package app.json.codec

import app.format.FieldFormatter as IntFieldFormatter
import app.util2.StringTable
import ad.express.FormatUtils as TextFormatUtils

data class Reward(
    val rewardName: String,
    val rewardAmount: Int,
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringTable.decode("", ""))
        TextFormatUtils.appendText(builder, rewardName, "", "")
        // The integer amount is appended last.
        return IntFieldFormatter.appendAndClose(builder, rewardAmount, ')')
    }
}
