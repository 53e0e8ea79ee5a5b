/*
 * Draws a progress bar whose filled part is a band of slanted stripes in two alternating colors.
 * The band is clipped to a rounded rectangle whose width follows progress over maxProgress. A
 * looping ValueAnimator feeds rotationAngle, which onDraw uses as a horizontal offset in pixels,
 * so the stripes slide right and the view redraws on each tick. init reads the sizes, colors and
 * timing from XML attributes. When autoStart is set, the animation runs while the view is attached
 * and stops when it is detached.
 */
package app.effects

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.app.mobile.ui.core.R

/**
 * 带动画效果的进度条
 */
class StripeProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 当前进度
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    // 最大进度
    var maxProgress: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    // 圆角半径
    var cornerRadius = 20f
        set(value) {
            field = value
            invalidate()
        }

    // 斜线倾斜的角度
    var skew: Float = 45f

    // 斜线宽度
    var stripeWidth: Float = 20f

    // 动画周期
    var duration: Long = 3000

    // 自动开始动画
    var autoStart = false

    // 进度条控件的内边距
    var inset: Float = 0f

    // 两种颜色
    private val evenPaint = Paint().apply { style = Paint.Style.FILL }

    // 两种颜色
    private val oddPaint = Paint().apply { style = Paint.Style.FILL }

    /**
     * The same path serves first as the clip outline and then as each stripe, and onDraw resets it
     * before each use.
     */
    private val path = Path()

    // 旋转的角度
    var rotationAngle: Float = 0f
        set(value) {
            field = value
            invalidate() // 请求重绘
        }

    // 动画控制器
    val animator by lazy {
        // This block runs only on first access, which comes from startAnimation. The hardware
        // layer is set and duration is copied at that moment, so later changes to duration do not
        // reach the animator.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@StripeProgressView.duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Each tick moves the stripes up to 360 px to the right. The restart at 0 is
                // seamless only when 360 is a multiple of twice stripeWidth; for example, a
                // stripeWidth of 20 gives exactly 9 color pairs.
                rotationAngle = it.animatedValue as Float
            }
        }
    }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.StripeProgressView, 0, 0).apply {
            try {
                progress = getInt(R.styleable.StripeProgressView_progress, 0)
                maxProgress = getInt(R.styleable.StripeProgressView_maxProgress, 100)
                cornerRadius = getDimension(R.styleable.StripeProgressView_cornerRadius, 20f)
                stripeWidth = getDimension(R.styleable.StripeProgressView_stripeWidth, 20f)
                // skew is read as a dimension and used in onDraw as the number of pixels by which
                // a stripe's bottom edge is shifted left of its top edge, not as degrees.
                skew = getDimension(R.styleable.StripeProgressView_skew, 45f)
                inset = getDimension(R.styleable.StripeProgressView_inset, 0f)
                autoStart = getBoolean(R.styleable.StripeProgressView_autoStart, false)
                // The attribute default of 2000 replaces the field's 3000, so without the
                // attribute the period is 2000 ms. It has to be set before the animator is
                // created, because the animator copies it.
                duration = getInteger(R.styleable.StripeProgressView_duration, 2000).toLong()
                evenPaint.color = getColor(R.styleable.StripeProgressView_firstColor, Color.TRANSPARENT)
                oddPaint.color = getColor(R.styleable.StripeProgressView_secondColor, Color.TRANSPARENT)
            } finally {
                recycle()
            }
        }
        if (autoStart) {
            startAnimation()
        }
    }

    // 开始动画
    fun startAnimation() {
        animator?.start()
    }

    // 停止动画
    fun stopAnimation() {
        animator?.cancel()
    }

    // the endless stripes run while the view is in a window: an auto-started view starts again when it comes back
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStart) startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel leaves rotationAngle at its last value, so the stripes stay where they stopped.
        stopAnimation()
    }

    // 第一种颜色
    fun setFirstColor(color: Int) {
        // Takes effect on the next redraw, because no invalidate is requested here.
        evenPaint.color = color
    }

    // 第二种颜色
    fun setSecondColor(color: Int) {
        oddPaint.color = color
    }

    // 设置背景圆角
    fun applyRoundedBackground(bgColor: Int, sColor: Int) {
        // Only a ColorDrawable background is replaced; a null background or any other drawable is
        // left unchanged. cornerRadius is copied at this call and does not follow later changes.
        if (with(background) { this is ColorDrawable }) {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(bgColor)
                setStroke(resources.getDimension(R.dimen.stripe_progress_stroke_width).toInt(), sColor)
                cornerRadius = this@StripeProgressView.cornerRadius
            }
        }
    }

    // 绘制衔接背景的条纹动画
    override fun onDraw(canvas: Canvas) {
        // For example, width 300, progress 40 and maxProgress 100 give 120 px filled. inset then
        // shrinks the clip on every side.
        val progressWidth = width * (progress.toFloat() / maxProgress)
        val rect = RectF(inset, inset, progressWidth - inset, height - inset)

        // 保存当前画布的状态，避免影响其他绘制
        canvas.save()

        path.reset()
        // 创建带圆角的裁剪路径
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

        // 设置画布裁剪区域
        canvas.clipPath(path)

        // 计算需要绘制的总条纹数量
        val visibleStripeCount = (progressWidth / stripeWidth).toInt() + 2

        // 裁剪的范围往负值开始
        for (index in -24 until visibleStripeCount) {

            // 计算当前条纹的起始X坐标
            val left = (index * stripeWidth) + rotationAngle - 1f
            // Each stripe starts 1 px left of its slot and is stripeWidth + 1 wide, so it overlaps
            // its neighbor and no gap shows between the colors.
            val right = stripeWidth + left + 1f

            // 交替使用奇偶条纹颜色
            val currentPaint = if (index % 2 == 0) {
                // Parity also holds for negative indexes: -1 % 2 is -1, so -1 counts as odd and -2
                // as even, and the colors keep alternating across zero.
                evenPaint
            } else {
                oddPaint
            }

            // With stripeWidth 20 and 120 px filled, indexes run from -24 to 7. The 480 px of
            // stripes left of zero cover the shift of up to 360 px plus the skew.
            path.reset()
            // 绘制条纹四边形路径
            path.moveTo(left, inset)
            path.lineTo(right, inset)
            // The bottom corners sit skew px left of the top corners, which is what slants the
            // stripe.
            path.lineTo(right - skew, height - inset)
            path.lineTo(left - skew, height - inset)
            path.close()

            // 绘制条纹到画布
            canvas.drawPath(path, currentPaint)
        }

        canvas.restore() // 恢复画布状态，移除裁剪限制
    }
}
