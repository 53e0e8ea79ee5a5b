/*
 * Shows train tickets in a binding-based list, filling train number, times, duration, formatted
 * price and a route line from each TrainTicket. The collect view carries two actions. A tap passes
 * the whole ticket to the base adapter's onItemClickListener. A long press passes only ticketNo to
 * the TicketCollectListener set through setCollectListener.
 */
package app.steps.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.databinding.AdRequestInfo
import app.train.TrainTicket
import app.util2.StringTable

class TicketAdapter(context: Context) : BaseBindingAdapter<TrainTicket, AdRequestInfo>(context) {

    /**
     * Null until setCollectListener is called, so earlier long presses are still consumed but
     * notify no one.
     */
    private var collectListener: TicketCollectListener? = null

    override fun createBinding(parent: ViewGroup, viewType: Int): AdRequestInfo {
        return AdRequestInfo.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    override fun bind(viewBinding: AdRequestInfo, data: TrainTicket) {
        viewBinding.trainNoView.text = data.trainNo
        viewBinding.departTimeView.text = data.departTime
        viewBinding.arriveTimeView.text = data.arriveTime
        viewBinding.durationView.text = data.duration
        // The price is formatted through a decoded pattern, so its shown text depends on that
        // pattern.
        viewBinding.priceView.text = String.format(StringTable.decode("", ""), data.price)
        // fromStation and ticketNo are joined with no separator, followed by a space and the date.
        viewBinding.routeView.text = "${data.fromStation}${data.ticketNo} ${data.date}"
        viewBinding.collectView.setOnClickListener {v -> onCollectClick(data, v) }
        viewBinding.collectView.setOnLongClickListener {v -> onCollectLongClick(data, v) }
    }

    fun setCollectListener(iTicketCollect: TicketCollectListener) {
        collectListener = iTicketCollect
    }

    fun onCollectClick(item:TrainTicket, view:View){
        dispatchItemClick(item, this, view)
    }

    private fun onCollectLongClick(item:TrainTicket, view:View):Boolean{
        return dispatchCollect(item, this, view)
    }

    companion object {
        //单击，外部处理
        private fun dispatchItemClick(item:TrainTicket, adapter: TicketAdapter, view: View) {
            adapter.onItemClickListener?.onValue(item)
        }

        private fun dispatchCollect(ticket: TrainTicket, adapter: TicketAdapter, view: View): Boolean {
            adapter.collectListener?.onTicketCollect(ticket.ticketNo)
            // Returning true marks the long press as consumed, so the view does not also fire a
            // tap for it.
            return true
        }
    }

    interface TicketCollectListener {
        fun onTicketCollect(no: String)
    }
}
