// Stand-in for the marquee library's text adapter: one line of text per item, for SimpleMarqueeView.
package marquee

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class SimpleMarqueeAdapter<T>(private val context: Context) : BaseAdapter() {
    private var items: List<T> = emptyList()

    fun setData(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
        ((convertView as? TextView) ?: TextView(context)).apply { text = items[position].toString() }
}
