/*
 * Each startAnimation builds a new shake animator on this view with createShakeAnimator, attaches
 * the stored listener if there is one, then starts it. A listener set later reaches only later
 * shakes, and a second call during a shake runs both animators at once.
 */
package com.b.w.mobile.ui.crossword

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import animations.createShakeAnimator

/** The crossword's gift button: one shake per [startAnimation], reported to the listener given. */
class GiftAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private var animatorListener: Animator.AnimatorListener? = null

    fun setAnimatorListener(listener: Animator.AnimatorListener) {
        animatorListener = listener
    }

    fun startAnimation() {
        createShakeAnimator(this, 0.9f, 1.1f, 10f, 1000L).apply {
            animatorListener?.let { addListener(it) }
        }.start()
    }
}
