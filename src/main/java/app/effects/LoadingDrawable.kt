/*
 * Draws a pill-shaped background whose fill colour follows the value passed to setState, plus a
 * white 270-degree arc at the right end while the animator runs. start and stop drive a
 * ValueAnimator that turns the arc once every 800 ms. Each of its updates stores the angle and
 * invalidates the drawable so that draw repaints. The alpha and colour filter set from outside
 * apply to both the fill and the arc.
 */
package app.effects

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/** LoadingButton's background: a rounded fill per state (1 normal, 2 pressed, 3 disabled) and a spinning arc while loading. */
class LoadingDrawable : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * Any value other than 2 or 3 draws the normal red fill, and so does the starting value.
     */
    private var state = 1
    private var angle = 0f
    private var paintAlpha = 255
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 800
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { angle = it.animatedValue as Float; invalidateSelf() }
    }

    fun setState(state: Int) {
        this.state = state
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // rect is shared. It holds the bounds for the fill and is then reset to the arc's square,
        // so it must be set from bounds again at the start of every draw.
        rect.set(bounds)
        paint.style = Paint.Style.FILL
        paint.color = when (state) {
            2 -> Color.rgb(0xC6, 0x28, 0x28)
            3 -> Color.GRAY
            else -> Color.rgb(0xF4, 0x43, 0x36)
        }
        paint.alpha = paintAlpha
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
        if (isRunning) {
            // For bounds 0..200 by 0..60, size is 30 and left is 140. The arc's square is then
            // 155..185 by 15..45, centred in the 60-pixel square at the right end, with a stroke
            // of 5.
            val size = rect.height() / 2
            val left = rect.right - rect.height()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = size / 6
            paint.color = Color.WHITE
            paint.alpha = paintAlpha
            rect.set(left + size / 2, rect.top + size / 2, left + size * 3 / 2, rect.top + size * 3 / 2)
            canvas.drawArc(rect, angle, 270f, false, paint)
        }
    }

    override fun start() = animator.start()

    override fun stop() = animator.cancel()

    override fun isRunning(): Boolean = animator.isRunning

    /**
     * The alpha is only stored here. draw applies it to both the fill and the arc the next time it
     * runs.
     */
    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
