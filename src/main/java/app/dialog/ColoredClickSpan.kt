/*
 * Span colored through ColorSpan whose click handler does nothing.
 */
package app.dialog

import android.view.View
import app.effects.ColorSpan

class ColoredClickSpan(color: Int) : ColorSpan(color) {

	override fun onClick(widget: View) = Unit

}
