/*
 * Draws a rounded rectangle filled with a solid color or a vertical gradient and, while started, a
 * circle that grows from the center. The animation is a loop: start sets the flag and invalidates,
 * and each draw with the flag set advances the circle radius and posts a delayed message to the
 * handler. Handling that message invalidates again, which triggers the next draw. stop clears the
 * flag, so the next draw posts nothing and the loop ends.
 */
package ui.ripple

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import app.util2.StringTable
import com.app.mobile.ui.core.R

class GradientRippleDrawable(context: Context) : Drawable(), Animatable {

    private var gradientShader: Shader? = null
    private var gradientColors: IntArray? = null
    private var fillPaint: Paint = Paint()
    private val ripplePaint: Paint = Paint()
    private var cornerRadius = 54.0F
    private var rippleRadius: Float = 15.0F
    private var rippleSpeed: Float = 15.0F
    private var running = false

    init {
        // The resource dimension replaces the default step, in pixels added to the radius per
        // frame.
        rippleSpeed = context.resources.getDimension(R.dimen.ripple_speed)

        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor(StringTable.decode("", ""))

        ripplePaint.isAntiAlias = true
        ripplePaint.style = Paint.Style.FILL
        ripplePaint.color =  Color.parseColor(StringTable.decode("", ""))
    }

    fun getGradientColors(): IntArray? = gradientColors

    fun setFillColor(bgColor: Int) {
        fillPaint.color = bgColor
    }

    fun applyGradientColors(bgColors: IntArray) {
        this.gradientColors = bgColors
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun replaceGradientColors(colors: IntArray?) {
        gradientColors = colors
    }

    fun setRippleColor(rippleColor: Int) {
        ripplePaint.color = rippleColor
    }

    /**
     * Replaces the resource-derived step with a whole-pixel value.
     */
    fun setRippleSpeed(speed: Int) {
        this.rippleSpeed = speed.toFloat()
    }

    override fun draw(canvas: Canvas) {
        // The shader is built only on the first draw after gradient colors exist and spans the top
        // to the bottom of that canvas. Once it is set on fillPaint, it takes the place of the
        // solid fill color.
        if (gradientColors != null && gradientShader == null) {
            gradientShader = LinearGradient(
                0f, 0f, 0f, canvas.height.toFloat(),
                gradientColors!!, null, Shader.TileMode.CLAMP
            )
            fillPaint.shader = gradientShader
        }

        canvas.drawRoundRect(
            RectF(
                0f, 0f, canvas.width.toFloat(), canvas
                    .height.toFloat()
            ), cornerRadius, cornerRadius, fillPaint
        )

        // Example with width 200 and step 15: the radius goes 15, 30 and so on up to 105, which
        // exceeds the integer half-width 100, so the next frame restarts at 15 rather than zero.
        if (running) {
            canvas.drawCircle(
                canvas.width / 2.0f, canvas.height / 2.0f,
                rippleRadius, ripplePaint
            )
            // Grow the ripple each frame and restart it once it passes half the width
            rippleRadius =
                if (rippleRadius > canvas.width / 2) rippleSpeed else rippleRadius + rippleSpeed
            // A delay of 16 ms paces the loop at about one redraw per 60 Hz frame.
            handler.sendEmptyMessageDelayed(0, 16)
        }
    }

    /**
     * Alpha and color filters are ignored, so only the paints' own colors affect output.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int  = PixelFormat.TRANSLUCENT

    override fun start() {
        running = true
        invalidateSelf()
    }

    override fun stop() {
        running = false
        invalidateSelf()
    }

    override fun isRunning(): Boolean = running

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the drawable, and
     * each message only calls invalidateSelf, so draw alone decides whether another frame follows.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }
}
