/*
 * Multiplies text size by proportion both when measuring and when drawing, so layout and rendering
 * agree.
 */
package app.effects

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * 修改字体是一个超小字体的ProportionSpan
 * proportion: 倍数
 * color: 颜色
 */
open class ProportionSpan(val proportion: Float, val color: Int) : MetricAffectingSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.textSize = ds.textSize * proportion
        // Colour and underline are changed only at draw time because they don't affect
        // measurement.
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun updateMeasureState(ds: TextPaint) {
        ds.textSize = ds.textSize * proportion
    }
}
