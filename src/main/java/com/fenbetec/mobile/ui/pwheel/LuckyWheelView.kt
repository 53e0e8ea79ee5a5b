/*
 * Each spin shows the view and runs a new ObjectAnimator on its rotation in degrees, from from to
 * to, over 3 seconds, slowing toward the end, with every listener added so far attached. Listeners
 * are never removed, so each one hears all later spins. For example, spin(0f, 1800f) makes five
 * full turns and stops at the unrotated position.
 */
package com.fenbetec.mobile.ui.pwheel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView

/** The wheel: shown and turned from one angle to another, telling its listeners when the turn ends. */
class LuckyWheelView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val spinListeners = mutableListOf<Animator.AnimatorListener>()

    fun addListener(listener: Animator.AnimatorListener) {
        spinListeners += listener
    }

    fun spin(from: Float, to: Float) {
        visibility = View.VISIBLE
        ObjectAnimator.ofFloat(this, View.ROTATION, from, to).apply {
            duration = 3000L
            interpolator = DecelerateInterpolator()
            spinListeners.forEach { addListener(it) }
            start()
        }
    }
}
