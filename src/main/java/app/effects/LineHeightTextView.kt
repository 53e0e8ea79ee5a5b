/*
 * Wraps every text passed to setText in a SpannableStringBuilder that carries a LineHeightSpan.
 * The span pulls each line's font-metric ascent and descent toward the measured glyph bounds, so
 * lines keep less empty space above and below the glyphs. Font padding is turned off in init so
 * that only these adjusted metrics decide the spacing.
 */
package app.effects

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

open class LineHeightTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
    }

    fun applyLineHeight(text: CharSequence?): SpannableStringBuilder? {
        if (text == null) return null
        // The span covers the whole copy, so chooseHeight runs for every line of the text.
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(object : LineHeightSpan {
            override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
                val rect = Rect()
                // Bounds come from the view's paint and the full text given to chooseHeight, not
                // only from this line's start..end range.
                paint.getTextBounds(text.toString(), 0, text.length, rect)
                val spaceHeight = fm.descent - fm.ascent
                val finalHeight = Math.max(textSize.toInt(), rect.bottom - rect.top)
                val spaceAbove = Math.abs(fm.ascent - rect.top)
                val spaceBelow = fm.descent - rect.bottom
                val spaceMin = Math.min(spaceAbove, spaceBelow)
                //高度满足的情况下，微调空间
                //高度不足的情况下，全部用于绘制文字
                if ((spaceHeight - finalHeight) / 2 < spaceMin) {
                    fm.ascent += (spaceHeight - finalHeight) / 2
                    fm.descent -= (spaceHeight - finalHeight) / 2
                } else if (spaceAbove < spaceBelow) {
                    //top空间不足，全部用于显示文字
                    fm.ascent = rect.top
                    fm.descent = finalHeight + rect.top
                } else {
                    //bottom空间不足，全部用于显示文字
                    fm.descent = rect.bottom
                    fm.ascent = rect.bottom - finalHeight
                }
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // A null text stays null; anything else gets the span added before it reaches the
        // superclass.
        super.setText(applyLineHeight(text), type)
    }

}
