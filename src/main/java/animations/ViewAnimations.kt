/*
 * Builds Android property animations that drive view transforms. Most builders create a
 * ValueAnimator over a float range and attach an update listener that copies each frame's value
 * into the scale, translation or alpha of one or more views. The repeating ones use REVERSE with
 * INFINITE repeat, so the motion ping-pongs until cancelled. The shake builder instead puts
 * keyframed PropertyValuesHolders on one ObjectAnimator. No builder starts its animator, so the
 * caller must call start and later cancel the infinite ones.
 */
package animations

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * Writes one value to both axes, so the view moves diagonally by equal amounts; the cast needs an
 * animator built with ofFloat.
 */
fun applyTranslation(view: View, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    view.translationX = value
    view.translationY = value
}

fun scaleView(view: View, animator: ValueAnimator) {
    val scale = animator.animatedValue as Float
    view.scaleX = scale
    view.scaleY = scale
}

fun createHandWaveAnimator(
    handView: View,
    waveView: View
): AnimatorSet {
    // Runs 1 to 0 and back, so the wave view shrinks to nothing and regrows; each 350 ms iteration
    // is one direction, giving a 700 ms full cycle.
    val scaleAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener { animator -> scaleView(waveView, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }

    // A single value is taken as the end value, so the hand view moves toward 50 px on both axes
    // and back.
    val scaleAndTranslateAnimatorSet = ValueAnimator.ofFloat(50f).apply {
        addUpdateListener { animator -> applyTranslation(handView, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }

    return AnimatorSet().apply {
        // with() starts both animators together, and since both use 350 ms and infinite reverse
        // they stay in step.
        play(scaleAndTranslateAnimatorSet).with(scaleAnimator)
    }
}

/**
 * Same effect as applyTranslation: equal X and Y offsets from one animated value.
 */
fun translateViewBy(view: View, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    view.translationX = value
    view.translationY = value
}

fun createTranslateAnimator(
    handView: View
): AnimatorSet {
    // Moves the hand toward 40 px and back, with 600 ms per direction.
    val animator = ValueAnimator.ofFloat(40f).apply {
        addUpdateListener { animator -> translateViewBy(handView, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }

    return AnimatorSet().apply {
        play(animator)
    }
}

/**
 * Applies one shared value to every view, so all buttons scale in unison.
 */
fun scaleViewsSettle(views: Array<out View>, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    views.forEach { view ->
        view.scaleX = value
        view.scaleY = value
    }
}

fun createSettleAnimator(vararg buttonViews: View): Animator {
    // Starts enlarged at 1.1 and settles to normal size, then reverses.
    return ValueAnimator.ofFloat(1.1f, 1.0f).apply {
        addUpdateListener { animator -> scaleViewsSettle(buttonViews, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }
}

fun scaleViewsGrow(views: Array<out View>, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    views.forEach { view ->
        view.scaleX = value
        view.scaleY = value
    }
}

fun createBounceAnimator(vararg buttonViews: View): Animator {
    // Grows the buttons from 1.0 to 1.1 over 450 ms, then shrinks them back.
    return ValueAnimator.ofFloat(1f, 1.1f).apply {
        addUpdateListener { animator -> scaleViewsGrow(buttonViews, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 450L
    }
}

// Scales the view down and then up while rotating it back and forth by shakeDegrees.
fun createShakeAnimator(
    view: View,
    scaleSmall: Float,
    scaleLarge: Float,
    shakeDegrees: Float,
    duration: Long
): Animator {
    // The view shrinks by the first quarter, reaches scaleLarge at the half, holds until three
    // quarters, then returns to 1; with a duration of 1000 ms it is small at 250 ms and large from
    // 500 to 750 ms.
    val scaleXAnim = PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, scaleSmall),
        Keyframe.ofFloat(0.5f, scaleLarge),
        Keyframe.ofFloat(0.75f, scaleLarge),
        Keyframe.ofFloat(1f, 1f)
    )

    val scaleYAnim = PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.25f, scaleSmall),
        Keyframe.ofFloat(0.5f, scaleLarge),
        Keyframe.ofFloat(0.75f, scaleLarge),
        Keyframe.ofFloat(1f, 1f)
    )

    // The sign flips every tenth of the run, giving nine extremes, and the first and last
    // keyframes are 0 so the view ends unrotated.
    val rotationAnim = PropertyValuesHolder.ofKeyframe(
        View.ROTATION,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.1f, -shakeDegrees),
        Keyframe.ofFloat(0.2f, shakeDegrees),
        Keyframe.ofFloat(0.3f, -shakeDegrees),
        Keyframe.ofFloat(0.4f, shakeDegrees),
        Keyframe.ofFloat(0.5f, -shakeDegrees),
        Keyframe.ofFloat(0.6f, shakeDegrees),
        Keyframe.ofFloat(0.7f, -shakeDegrees),
        Keyframe.ofFloat(0.8f, shakeDegrees),
        Keyframe.ofFloat(0.9f, -shakeDegrees),
        Keyframe.ofFloat(1f, 0f)
    )

    // One ObjectAnimator drives scale and rotation from a single clock, which keeps the keyframe
    // fractions aligned.
    val shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        scaleXAnim,
        scaleYAnim,
        rotationAnim
    )
    shakeAnimator.duration = duration

    return shakeAnimator
}

fun createDialogEnterAnimator(dialogView: View): Animator {
    // Scale and alpha start at 0.3, and the overshoot interpolator briefly pushes the fraction
    // past 1 before settling at 1.0.
    return ValueAnimator.ofFloat(0.3f, 1.0f).apply {
        addUpdateListener { animator -> scaleAndFadeView(dialogView, animator) }
        interpolator = OvershootInterpolator()
        duration = 300L
    }
}

fun scaleAndFadeView(view: View, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
    view.alpha = value
}

fun scaleViewsPulse(views: Array<out View>, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    views.forEach { view ->
        view.scaleX = value
        view.scaleY = value
    }
}

fun createPulseAnimator(vararg buttonViews: View): Animator {
    // A subtle 5% swell that repeats until cancelled.
    return ValueAnimator.ofFloat(1f, 1.05f).apply {
        addUpdateListener { animator -> scaleViewsPulse(buttonViews, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 600L
    }
}

fun scaleViewsDown(views: Array<out View>, animator: ValueAnimator) {
    val value = animator.animatedValue as Float
    views.forEach { view ->
        view.scaleX = value
        view.scaleY = value
    }
}

fun createShrinkAnimator(vararg buttonViews: View): Animator {
    // Shrinks the buttons to 90% and back, with 350 ms per direction.
    return ValueAnimator.ofFloat(1f, 0.9f).apply {
        addUpdateListener { animator -> scaleViewsDown(buttonViews, animator) }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 350L
    }
}
