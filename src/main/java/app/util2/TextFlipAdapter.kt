/*
 * Supplies the pages of an AdapterViewFlipper from a list of strings, one TextView per page.
 */
package app.util2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** One line of text per page, for the check-in screen's AdapterViewFlipper. */
class TextFlipAdapter(private val context: Context) : BaseAdapter() {
    private var items: List<String> = emptyList()

    /**
     * Replaces the whole list and tells the flipper to read the count and pages again.
     */
    fun setItems(list: List<String>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Reuses the recycled view only when it is a TextView; otherwise it makes a new plain one.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(context)).apply { text = items[position] }
}
