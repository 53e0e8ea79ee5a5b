package app.busline

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.train.Ticket
import app.ui.binding2.ItemTicketBinding
import app.util2.StringTable

class TicketAdapter(context: Context) : BaseBindingAdapter<Ticket, ItemTicketBinding>(context) {

    private var listener: LifecycleScopes? = null

    override fun bind(viewBinding: ItemTicketBinding, data: Ticket) {
        viewBinding.tapArea.setOnClickListener { onTapTicketClick(data) }
        viewBinding.title.text = data.title
        viewBinding.number.text = "${
            String.format(
                StringTable.decode("", ""),
                data.number
            )
        }"
        viewBinding.departure.text = data.departure
        viewBinding.arrival.text = data.arrival
        viewBinding.date.text = data.date
        viewBinding.time.text = data.time
        viewBinding.price.text = data.price
        viewBinding.seats.text = data.seats
        viewBinding.selectButton.setOnClickListener { dispatchTicketSelect(data) }
    }

    fun setListener(listener: LifecycleScopes) {
        this.listener = listener
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemTicketBinding {
        return ItemTicketBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    private fun onTapTicketClick(ticket: Ticket) {
        listener?.onTicketClick(ticket)
    }

    private fun dispatchTicketSelect(ticket: Ticket) {
        selectCallback?.onValue(ticket)
    }

    interface LifecycleScopes {
        fun onTicketClick(ticket: Ticket)
    }
}
