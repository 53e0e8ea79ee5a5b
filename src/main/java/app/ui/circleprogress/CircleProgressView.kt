/*
 * Draws a circular progress ring: a full background arc in the track color, then a progress arc
 * over it whose length is the progress share of the total angle. Attributes read at construction
 * and values from the setters are stored in fields, and onDraw reads them on each frame. update
 * turns progress into the sweep angle and, when animation is on, starts an ObjectAnimator toward
 * that sweep. One shared Paint serves both arcs, so its shader and color are reset before each arc
 * is drawn. A listener is told the shown progress on every draw.
 */
package app.ui.circleprogress

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import app.util2.StringTable
import com.b.w.mob.ui.home.R

/**
 * Sizing comes from radius and strokeWidth, and drawing is clamped to the padded bounds. Progress
 * runs from 0 up to maxProgress and maps onto totalAngle degrees starting at startAngle.
 */
class CircleProgressView : View {
    // 线宽
    private var strokeWidth: Float = 0f

    // 线端点样式
    private var capStyle: Int = 0

    // 半径
    private var radius: Float = 0f

    // 起始角度
    private var startAngle: Float = 0f

    // 偏转角度
    private var rotationAngle: Float = 0f

    // 背景颜色
    private var trackColor: Int = 0

    // 是否使用渐变进度色
    private var useGradient: Boolean = false

    // 进度颜色
    private var progressColor: Int = 0

    // 渐变开始颜色
    private var gradientStartColor: Int = 0

    // 渐变结束颜色
    private var gradientEndColor: Int = 0

    // 是否有加载动画
    private var animated: Boolean = false

    // 进度
    private var progress: Float = 0f

    // 进度总弧度
    private var sweepAngle: Float = 0f

    // 当前弧度, 当动画启用的时候会由动画更新
    private var animatedSweep: Float = 0f

    // 进度变化监听
    private var progressListener: ProgressListener? = null

    // 动画
    private var animator: ObjectAnimator? = null

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 圆的总弧度
    private var totalAngle = 360f

    // 动画时长
    private var animationDuration = 500L

    // 最大进度
    private var maxProgress = 1f

    constructor(context: Context) : super(context) {
        // With no attribute set, every value takes its default from initAttributes.
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    /**
     * The shader is cleared first because drawProgress may have left a gradient on the shared
     * paint from the last frame, which would tint the track.
     */
    fun drawBackground(canvas: Canvas, circleBounds: RectF) {
        paint.shader = null
        paint.color = trackColor
        canvas.drawArc(circleBounds, startAngle, totalAngle, false, paint)
    }

    fun drawProgress(canvas: Canvas, cx: Int, cy: Int, circleBounds: RectF) {
        paint.color = progressColor
        if (useGradient) {
            // The sweep gradient is centered on the view, so its colors run around the ring and
            // turn with any canvas rotation.
            paint.shader = SweepGradient(cx.toFloat(), cy.toFloat(), gradientStartColor, gradientEndColor)
        }
        if (animated) {
            canvas.drawArc(circleBounds, startAngle, animatedSweep, false, paint)
            progressListener?.run {
                // Once the animation reaches the target sweep, the exact progress is reported.
                // Before that, it is taken from the arc drawn so far, e.g. maxProgress 1,
                // totalAngle 360 and animatedSweep 180 give 0.5.
                val percent =  if (animatedSweep == sweepAngle) progress else maxProgress * animatedSweep / totalAngle
                onProgressChanged(percent)
            }
        } else {
            canvas.drawArc(circleBounds, startAngle, sweepAngle, false, paint)
            // The listener is called on every redraw, not only when progress changes.
            progressListener?.onProgressChanged(progress)
        }
    }

    fun initAttributes(attrs: AttributeSet?) {
        // Attribute reads must come before configurePaint and update, which use strokeWidth,
        // capStyle, maxProgress, totalAngle and animated.
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        strokeWidth = styleable.getDimension(R.styleable.CircleProgressView_strokeWidth, 0f)
        capStyle = styleable.getInt(R.styleable.CircleProgressView_capStyle, 0)
        radius = styleable.getDimension(R.styleable.CircleProgressView_radius, 0f)
        startAngle = styleable.getFloat(R.styleable.CircleProgressView_startAngle, 0f)
        rotationAngle = styleable.getFloat(R.styleable.CircleProgressView_rotationAngle, 0f)
        totalAngle = styleable.getFloat(R.styleable.CircleProgressView_totalAngle, 360f)
        trackColor =  styleable.getColor(R.styleable.CircleProgressView_trackColor, Color.parseColor(StringTable.decrypt("", "")))
        useGradient = styleable.getBoolean(R.styleable.CircleProgressView_useGradient, false)
        progressColor = styleable.getColor(R.styleable.CircleProgressView_progressColor, Color.parseColor(StringTable.decrypt("", "")))
        gradientStartColor = styleable.getColor(R.styleable.CircleProgressView_progressColor, Color.parseColor(StringTable.decrypt("", "")))
        gradientEndColor = styleable.getColor(R.styleable.CircleProgressView_progressColor, Color.parseColor(StringTable.decrypt("", "")))
        animated = styleable.getBoolean(R.styleable.CircleProgressView_animated, false)
        animationDuration = styleable.getInt(R.styleable.CircleProgressView_animationDuration, 500).toLong()
        maxProgress = styleable.getFloat(R.styleable.CircleProgressView_maxProgress, 1f)
        progress = styleable.getFloat(R.styleable.CircleProgressView_progress, 0f)
        configurePaint()
        // update computes the first sweep and, if animated is set, starts the load animation at
        // once.
        update()
    }

    fun measureDimension(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // Only wrap-content style measuring sizes to the ring. EXACTLY and UNSPECIFIED take the
        // spec size as is.
        if (mode == MeasureSpec.AT_MOST) {
            // Full ring diameter with the stroke on both sides, e.g. radius 50 and stroke 4 give
            // ceil(108) = 108 plus padding, capped at the size the parent allows.
            val result = Math.ceil((radius.toDouble() + strokeWidth.toDouble()) * 2).toInt() + paddingLeft + paddingRight
            return Math.min(result, size)
        }
        return size
    }

    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    fun setTrackColor(trackColor: Int) {
        this.trackColor = trackColor
    }

    fun setAnimatedSweep(animatedSweep: Float) {
        this.animatedSweep = animatedSweep
        // Redraws so each animated value shows as a longer arc.
        invalidate()
    }

    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    fun setGradientEndColor(gradientEndColor: Int) {
        this.gradientEndColor = gradientEndColor
    }

    fun setMaxProgress(maxProgress: Float) {
        this.maxProgress = maxProgress
    }

    fun setProgressListener(progressListener: ProgressListener) {
        this.progressListener = progressListener
    }

    fun configurePaint() {
        paint.strokeWidth = strokeWidth
        // Cap style 1 is round and 2 is square. Any other value falls back to butt.
        when(capStyle) {
            1 -> {
                paint.strokeCap = Paint.Cap.ROUND
            }
            2 -> {
                paint.strokeCap = Paint.Cap.SQUARE
            }
            else -> {
                paint.strokeCap = Paint.Cap.BUTT
            }
        }
        // Stroke style with useCenter false in drawArc gives a ring rather than a filled wedge.
        paint.style = Paint.Style.STROKE
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        // Recomputes the sweep and restarts any animation from zero.
        update()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun setRotationAngle(rotationAngle: Float) {
        this.rotationAngle = rotationAngle
    }

    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
        // The gradient start follows the progress color.
        this.gradientStartColor = progressColor
    }

    fun setStartAngle(startAngle: Float) {
        this.startAngle = startAngle
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        // The paint is updated at once since the width is only copied onto it in configurePaint.
        configurePaint()
    }

    fun setTotalAngle(totalAngle: Float) {
        this.totalAngle = totalAngle
    }

    fun setGradientEnabled(gradientEnabled: Boolean) {
        this.useGradient = gradientEnabled
    }

    override fun onDraw(canvas: Canvas) {
        if (canvas == null) return

        val cx = width / 2
        val cy = height / 2
        // Half of the smaller padded side less two stroke widths, e.g. 200x160 with no padding and
        // stroke 10 gives min(180, 140) / 2 = 70.
        val maxWidth = Math.min(width - paddingLeft - paddingRight - strokeWidth * 2,
            height - paddingTop - paddingBottom - strokeWidth * 2) / 2
        val outerRadius = Math.floor(maxWidth.toDouble()).toFloat()
        // The stored radius is shrunk in place, so the ring stays inside the view.
        radius = Math.min(outerRadius, radius)

        // save and restore keep the rotation from reaching later drawing on the same canvas.
        canvas.save()
        if (rotationAngle != 0f) {
            canvas.rotate(rotationAngle, cx.toFloat(), cy.toFloat())
        }

        val circleBounds = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        drawBackground(canvas, circleBounds)
        drawProgress(canvas, cx, cy, circleBounds)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureDimension(widthMeasureSpec)
        val height = measureDimension(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    // 进度变化通知
    interface ProgressListener {
        fun onProgressChanged(progress: Float)
    }

    fun update() {
        // Progress is capped at maxProgress. Values below zero are not clamped.
        progress = Math.min(progress, maxProgress)
        // e.g. progress 0.25, maxProgress 1 and totalAngle 270 give a sweep of 67.5 degrees.
        sweepAngle = (progress / maxProgress) * totalAngle
        // Starting from zero means an animated ring grows from empty each time. Without animation,
        // drawProgress uses sweepAngle, so this value is not drawn.
        animatedSweep = 0f

        if (animated) {
            // Cancelling the running animator stops two animators from both driving the arc when
            // progress changes mid-animation.
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(this, StringTable.decrypt("", ""), sweepAngle)
            animator?.run {
                duration = animationDuration
                start()
            }
        }
        invalidate()
    }
}
