/*
 * Animates a TextView's text from one number to another. Both ends become Floats, and a
 * ValueAnimator eases them over duration milliseconds, while a TextUpdateListener writes each
 * frame through the built format.
 */
package app.effects

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import app.format.StringFormatter
import app.util2.StringTable

/* For example, to animate a value from 0 to 10 over two seconds:
 *
 *    myTextView.animateNumber(0, 10, 2000)
 */

fun TextView.animateNumber(startNumber : Number =0f, endNumber : Number, duration : Long) {
    val format = StringFormatter.format("%1$01.", StringTable.lookup(if(endNumber is Float) "" else "", ""), "")
    // toFloat lets any Number be passed, so an Int end of 10 animates as 10.0f.
    val animator = ValueAnimator.ofFloat(startNumber.toFloat(), endNumber.toFloat()).setDuration(duration)
    animator.interpolator = AccelerateInterpolator()
    animator.addUpdateListener(TextUpdateListener(this, format))
    animator.start()
}
