/*
 * Shows a list of station-date entries in a RecyclerView, with an optional header view that takes
 * position 0, and groups consecutive entries under a section title. getItemCount and
 * getItemViewType count the header only when headerView is non-null, and onBindViewHolder
 * subtracts one from the position in that case to index dataList. Each row shows its cityName, and
 * the section title appears only on the first entry or when it differs from the previous entry's
 * title. Clicks on a row's click view go through dispatchItemClick to the listener given to
 * setOnItemClickListener.
 */
package app.steps.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.OnValueListener
import app.navigation.getInitial
import app.train.TrainStationDateBean
import app.util2.StringTable
import com.b.w.mobile.ui.ui_train.R

/**
 * 多类型（含 header）
 * 直接继承RecyclerView.Adapter，没有继承自BaseBindingAdapter
 */
class SectionedListAdapter(
    //    列表内容
    val dataList: List<TrainStationDateBean?>,
    //    头部View
    val headerView: View?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * 列表项 ViewHolder
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById with !! throws if the inflated item layout lacks any of these three ids.
         */
        val titleView: TextView = itemView.findViewById(R.id.CCjj7206jjj)!!
        val subtitleView: TextView = itemView.findViewById(R.id.CCjjj8427jj)!!
        val clickView: View = itemView.findViewById(R.id.Ac676ccA5cc)!!
    }
    
    //header 的 ViewHolder
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    
    /**
     * 类别
     */
    companion object {
        //列表项的类型
        const val ITEM_VIEW_TYPE = 1
        //header 的类型
        const val HEADER_VIEW_TYPE = 0
        /**
         * Only non-null entries are forwarded, so a null entry in dataList still renders but its
         * clicks reach no listener.
         */
        private fun dispatchItemClick(data: TrainStationDateBean?, adapter: SectionedListAdapter, v: View) {
            if (data != null) {
                adapter.onItemClickListener?.onValue(data)
            }
        }
    }
    
    private var placeholder = ""
    
    /**
     * Null until setOnItemClickListener is called, so earlier clicks reach no listener.
     */
    private var onItemClickListener: OnValueListener<TrainStationDateBean>? =
        null
    
    fun setOnItemClickListener(onListItemClickListener: OnValueListener<TrainStationDateBean>?) {
        onItemClickListener = onListItemClickListener
    }
    
    /**
     * 条目数（含 header）
     */
    override fun getItemCount(): Int {
        // Example: 10 entries with a header give 11 rows, and 10 entries without one give 10.
        return dataList.size + (if (headerView != null) 1 else 0)
    }
    
    /**
     * 根据位置获取item类别
     */
    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the header, and only when a header view was supplied; every other
        // position is an item.
        return if (position == 0 && headerView != null) HEADER_VIEW_TYPE else ITEM_VIEW_TYPE
    }
    
    /**
     * 绑定
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            //只绑定列表项，header 无需绑定
            if (holder is ItemViewHolder) {
                //有header时列表项从position=1开始，所以location要-1
                val location = if (headerView != null) position - 1 else position
                // location stays within 0..dataList.size-1 because getItemCount added exactly one
                // extra row for the header.
                val item = this.dataList[location]
                // The subtitle is reset to GONE first because holders are recycled, and one that
                // showed a section title for an earlier row would otherwise keep it.
                holder.subtitleView.visibility = View.GONE
                holder.titleView.text = item?.cityName
                //对比前一条数据的分组标题是否相同
                var showSubtitle = false
                //自身的分组标题
                val title = if (item?.cityName?.startsWith(StringTable.decode("", "")) == true) {
                    StringTable.decode("", "")
                } else {
                    if (item?.cityName?.startsWith(StringTable.decode("", "")) == true) {
                        StringTable.decode("", "")
                    } else {
                        item?.cityName?.let { getInitial(it) }
                    }
                }
                // The first entry always shows its section title.
                if (location == 0) {
                    showSubtitle = true
                } else {
                    // Here location is at least 1, so location-1 is in range.
                    val beforeEntry = this.dataList.getOrNull(location - 1)
                    val subtitle = if (beforeEntry != null) {
                        // The previous entry's title is a fixed decoded value when its cityName
                        // matches either prefix test, and getInitial of its name otherwise.
                        if ((beforeEntry.cityName?.startsWith(StringTable.decode("", "")) == true) || (beforeEntry.cityName?.startsWith(
                                StringTable.decode("", "")
                            ) == true)
                        ) {
                            StringTable.decode("", "")
                        } else {
                            beforeEntry.cityName?.let { getInitial(it) }
                        }
                    } else {
                        null
                    }
                    // Equal titles hide the subtitle, so a heading appears once above the first
                    // entry of its group. A null previous entry always starts a new group.
                    showSubtitle = beforeEntry == null || subtitle != title
                }
                if (showSubtitle) {
                    holder.subtitleView.visibility = View.VISIBLE
                    holder.subtitleView.text = title
                }
                // Each bind replaces the listener, so a recycled holder dispatches the item it
                // currently shows.
                holder.clickView.setOnClickListener { v ->
                    dispatchItemClick(item, this, v)
                }
            }
    }
    
    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        //在最开始位置，根据外面传入的headerView创建类型
        if (viewType == HEADER_VIEW_TYPE) {
            // This path is reached only when headerView is non-null, because getItemViewType
            // returns HEADER_VIEW_TYPE only then; the same view instance backs the header holder.
            view = headerView!!
            return HeaderViewHolder(view)
        }
        // attachToRoot is false so that RecyclerView attaches the row itself.
        view = LayoutInflater.from(parent.context)
            .inflate(R.layout.A5ccccA150c, parent, false)
        return ItemViewHolder(view)
    }
}
