/*
 * Sets the view's typeface once, at construction, from styled attributes. An asset path attribute
 * takes priority. Otherwise an integer attribute picks one of the asset fonts, and any value other
 * than 1, 2 or 3, including the default 0, uses the last branch. Line-height handling comes from
 * LineHeightTextView.
 */
package app.effects

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import app.util2.StringTable
import com.app.mobile.ui.core.R

class FontTextView : LineHeightTextView {

    /**
     * Each shorter constructor delegates down to the three-argument one, so the font is always
     * loaded whichever way the view is created.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Ac676ccA5cc)
        val textPath = a.getString(R.styleable.Ac676ccA5cc_AccAc5cc877)
        if (textPath != null) {
            typeface = Typeface.createFromAsset(context.assets, textPath)
        } else {

            when (a.getInt(R.styleable.Ac676ccA5cc_AcA5c421ccc, 0)) {
                1 -> typeface = Typeface.createFromAsset(context.assets, StringTable.decode("", ""))
                2 -> typeface = Typeface.createFromAsset(context.assets, StringTable.decode("", ""))
                3 -> typeface = Typeface.createFromAsset(context.assets, StringTable.decode("", ""))
                else -> typeface = Typeface.createFromAsset(context.assets, StringTable.decode("", ""))
            }
        }
        // Recycled only after both attributes have been read; reading from it after this call is
        // not allowed.
        a.recycle()
    }
}
