/*
 * Lets a clickable span draw its text in its own color and pixel text size, with no underline;
 * subclasses supply the click handling.
 */
package app.effects

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorSizeSpan(
    val color: Int, val textSize: Int
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            color = this@ColorSizeSpan.color
            textSize = this@ColorSizeSpan.textSize.toFloat()
            isUnderlineText = false
        }
    }
}
