/*
 * A clickable span drawn in a fixed color with no underline; the text size is left as is, and
 * subclasses handle the clicks.
 */
package app.effects

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorSpan(val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            color = this@ColorSpan.color
            isUnderlineText = false
        }

    }

}
