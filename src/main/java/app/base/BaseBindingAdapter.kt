package app.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list adapter whose rows are view bindings: a subclass inflates a row's binding and binds an item to it. */
abstract class BaseBindingAdapter<T, VB : ViewBinding>(val context: Context) : RecyclerView.Adapter<BindingViewHolder<VB>>() {
    val items = mutableListOf<T>()

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB
    abstract fun bind(binding: VB, item: T)

    /** Binds a partial change (see notifyItemChanged with a payload); by default the whole item. */
    open fun bindItemPayload(binding: VB, item: T, payloads: List<Any?>) = bind(binding, item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingViewHolder(createBinding(parent, viewType))
    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) = bind(holder.binding, items[position])
    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position) else bindItemPayload(holder.binding, items[position], payloads)
    }
    override fun getItemCount() = items.size

    /** Shows [list] in place of the current items; with [animate] the rows change in place, else the list is redrawn. */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<T>?, animate: Boolean = false) {
        val oldSize = items.size
        items.clear()
        list?.let { items.addAll(it) }
        if (!animate) {
            notifyDataSetChanged()
            return
        }
        notifyItemRangeChanged(0, minOf(oldSize, items.size))
        if (items.size > oldSize) notifyItemRangeInserted(oldSize, items.size - oldSize)
        if (items.size < oldSize) notifyItemRangeRemoved(items.size, oldSize - items.size)
    }

    /** Receives a row's item when the row is tapped; onItemClick and onItemClickListener are its other names. */
    var listener: ValueCallback<T>? = null
    var onItemClick: ValueCallback<T>?
        get() = listener
        set(value) { listener = value }
    var onItemClickListener: ValueCallback<T>?
        get() = listener
        set(value) { listener = value }

    fun replaceItems(list: List<T>?, animate: Boolean = false) = setItems(list, animate)
    fun submitList(list: List<T>?, animate: Boolean = false) = setItems(list, animate)
    fun submitItems(list: List<T>?, animate: Boolean = false) = setItems(list, animate)
    fun submit(list: List<T>?, animate: Boolean = false) = setItems(list, animate)
    fun setData(list: List<T>?, animate: Boolean = false) = setItems(list, animate)
    fun setList(list: List<T>?, animate: Boolean = false) = setItems(list, animate)
    fun refresh(list: List<T>?, animate: Boolean = false) = setItems(list, animate)
}
