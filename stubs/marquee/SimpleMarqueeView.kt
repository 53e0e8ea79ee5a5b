// Stand-in for the marquee library's view: shows its adapter's lines one after another.
package marquee

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterViewFlipper

class SimpleMarqueeView(context: Context, attrs: AttributeSet?) : AdapterViewFlipper(context, attrs) {
    fun setMarqueeAdapter(adapter: SimpleMarqueeAdapter<*>) {
        this.adapter = adapter
    }
}
