package app.effects

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/** A link movement method that also tells of each tap: on a link (first callback) or elsewhere in the text (second). */
class CallbackMovementMethod(
    private val onLinkClick: () -> Unit,
    private val onTextClick: () -> Unit
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isNotEmpty()) onLinkClick() else onTextClick()
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
