/*
 * A button whose background is a LoadingDrawable driven by an integer state. The state is 1 when
 * the button is enabled and on touch release, 2 for any other touch event while enabled, and 3
 * when disabled. startAnimation and stopAnimation forward to the drawable, and disabling or hiding
 * the button also stops it. Every constructor runs setup, which installs the drawable and fixes
 * white 18sp text.
 */
package app.effects

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class LoadingButton : AppCompatButton {

    var drawable: LoadingDrawable = LoadingDrawable()

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup()
    }

    fun setup() {
        background = drawable
        // Matches the drawable to the enabled value the superclass has already applied.
        val state = if (isEnabled) 1 else 3
        drawable.setState(state)
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }

    fun startAnimation() {
        drawable.start()
    }

    fun stopAnimation() {
        drawable.stop()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            // A null event, DOWN, MOVE and CANCEL all give state 2; after a CANCEL it stays 2
            // until the next event.
            if (event != null && event.action == MotionEvent.ACTION_UP) {
                drawable.setState(1)
            } else {
                drawable.setState(2)
            }
        }
        // The state change never consumes the event; click handling is still left to the
        // superclass.
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // May be called from the superclass constructor before the field is initialized
        if (drawable == null) {
            return
        }

        if (enabled) {
            drawable.setState(1)
        } else {
            drawable.setState(3)
            // Enabling the button again resets the state but does not restart the animation.
            drawable.stop()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // May be called from the superclass constructor before the field is initialized
        if (drawable == null) {
            return
        }

        // Becoming VISIBLE again does not restart a stopped animation.
        if (drawable.isRunning() && (visibility == View.GONE || visibility == View.INVISIBLE)) {
            drawable.stop()
        }
    }
}
