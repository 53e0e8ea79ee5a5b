/*
 * Builds in code a horizontal row of label, horizontal-style progress bar and label; the setters
 * change only label text, and reset only zeroes the bar.
 */
package app.checkin

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Progress bar between a start label and an end label (the check-in countdown dialog's progressView). */
class LabelProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val startLabel = TextView(context)
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val endLabel = TextView(context)

    init {
        addView(startLabel)
        // Width 0 with weight 1 makes the bar take all the width that the two wrap-content labels
        // leave.
        addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endLabel)
    }

    fun setStartLabel(text: String) {
        startLabel.text = text
    }

    fun setEndLabel(text: String) {
        endLabel.text = text
    }

    fun reset() {
        bar.progress = 0
    }
}
