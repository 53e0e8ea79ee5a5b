/*
 * Draws text with an outline by running the normal TextView drawing twice in each frame: first as
 * a stroke in the outline color, then as a fill in the real text color on top. The outline color,
 * the outline width and fake bold come from XML attributes. Their defaults are the current text
 * color and a width of zero, so a view with no attributes draws no outline. The drawingStroke flag
 * ties onDraw to invalidate for the length of the two passes.
 */
package app.effects

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.AutoSizeableTextView
import com.app.mobile.ui.core.R

@SuppressLint("RestrictedApi")
class OutlineTextView : AppCompatTextView, AutoSizeableTextView {

    var strokeColor = 0 // 描边颜色
    var strokeWidth = 0f // 描边宽度
    private var fakeBold = false // 是否加粗
    private var defaultStrokeWidth = 0f // 默认描边宽度
    private var drawingStroke = false // 是否正在绘制描边

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val a: TypedArray =
                context?.obtainStyledAttributes(
                    attrs, R.styleable.OutlineTextView
                )!!
            // The outline color falls back to the text color at construction time. A later change
            // to the text color does not change the outline color.
            strokeColor = a.getColor(R.styleable.OutlineTextView_strokeColor, currentTextColor)
            strokeWidth = a.getDimension(R.styleable.OutlineTextView_strokeWidth, defaultStrokeWidth)
            fakeBold = a.getBoolean(R.styleable.OutlineTextView_fakeBold, false)
            a.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = defaultStrokeWidth
        }
        this.strokeWidth = strokeWidth
    }

    /**
     * Converts the value from the given TypedValue unit to pixels. For example, 2 dip at density
     * 3.0 gives 6 px.
     */
    fun setStrokeWidthWithUnit(unit: Int, value: Float) {
        strokeWidth =
            TypedValue.applyDimension(unit, value, context.resources.displayMetrics)
    }

    override fun invalidate() {
        if (drawingStroke) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            drawingStroke = true
            val paint: Paint = paint
            // fakeBold is applied only on this path, so it has an effect only while strokeWidth is
            // above zero.
            paint.isFakeBoldText = fakeBold
            val textColor = currentTextColor
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeWidth(strokeWidth)
            // setTextColor normally asks for a redraw. The override of invalidate drops that
            // request while drawingStroke is set, so drawing a frame does not schedule another
            // frame.
            setTextColor(strokeColor)
            super.onDraw(canvas)
            setTextColor(textColor)
            // the fill goes over the stroke, so the outline surrounds the glyphs
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)
            drawingStroke = false
        } else {
            super.onDraw(canvas)
        }
    }
}
