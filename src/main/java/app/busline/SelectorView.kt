/*
 * Shows the chosen item's text in a text view. A tap opens a popup that lists a RecyclerView
 * adapter's rows just below the view. selectItem is how a choice comes back: it sets the text and
 * index and closes the popup.
 */
package app.busline

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// A drop-down selector: shows the chosen item's text; a tap lists the adapter's items below it, choosing one closes the list.
class SelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * A vertical LinearLayoutManager stacks the rows one under another.
     */
    private val listView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    /**
     * The popup spans the full width and fits its height to the rows. The last argument makes it
     * focusable.
     */
    private val popup = PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    /**
     * Stays -1 until selectItem is first called; only selectItem changes it.
     */
    var selectedIndex = -1
        private set

    init {
        // Without an adapter, a tap does nothing.
        setOnClickListener { if (listView.adapter != null) popup.showAsDropDown(this) }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        listView.adapter = adapter
    }

    fun selectItem(text: String?, index: Int) {
        this.text = text
        selectedIndex = index
        popup.dismiss()
    }
}
