package app.effects

import android.animation.ValueAnimator
import android.widget.TextView

/* Class to plug in into animator, update the textview with the given format */

class TextUpdateListener(val view : TextView, val format : String): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        view.text = String.format(format, animator.animatedValue)
    }
}
