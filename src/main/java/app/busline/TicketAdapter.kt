/*
 * Fills one list row per Ticket with its train number, stations, date, time, price and seat level.
 * A row has two separate callbacks: tapping the row area goes to the listener set through
 * setListener, while the select button goes to the listener inherited from the base adapter. Both
 * calls are null-safe, so a tap does nothing until the matching listener is assigned.
 */
package app.busline

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.train.Ticket
import app.ui.binding2.ItemTicketBinding
import app.util2.StringTable

class TicketAdapter(context: Context) : BaseBindingAdapter<Ticket, ItemTicketBinding>(context) {

    private var clickListener: OnTicketClickListener? = null

    override fun bind(viewBinding: ItemTicketBinding, data: Ticket) {
        viewBinding.tapArea.setOnClickListener { onTapTicketClick(data) }
        viewBinding.title.text = data.trainNo
        // The train number appears twice: raw in the title and passed through a decoded format
        // pattern here.
        viewBinding.number.text = "${
            String.format(
                StringTable.decode("", ""),
                data.trainNo
            )
        }"
        viewBinding.departure.text = data.startStation
        viewBinding.arrival.text = data.endStation
        viewBinding.date.text = data.departureTime
        viewBinding.time.text = data.startTime
        // The price is shown through its toString form, with no currency or decimal formatting.
        viewBinding.price.text = "${data.price}"
        viewBinding.seats.text = data.seatLevel
        viewBinding.selectButton.setOnClickListener { dispatchTicketSelect(data) }
    }

    fun setListener(listener: OnTicketClickListener) {
        this.clickListener = listener
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemTicketBinding {
        return ItemTicketBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    private fun onTapTicketClick(ticket: Ticket) {
        clickListener?.onTicketClick(ticket)
    }

    private fun dispatchTicketSelect(ticket: Ticket) {
        listener?.onValue(ticket)
    }

    interface OnTicketClickListener {
        fun onTicketClick(ticket: Ticket)
    }
}
