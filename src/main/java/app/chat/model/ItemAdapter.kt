/*
 * Shows chat entries in a list by filling each row's binding from a SimpleChatInfo, coloring
 * marked parts of the last message and opening ChatActivity when the row is tapped. bind sends the
 * message text through highlightText, and its click listener hands the item, this adapter and the
 * tapped view to onItemClick.
 */
package app.chat.model

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingAdapter
import app.events.EventReporter
import app.util2.StringTable
import databinding.ChatItemBinding

class ItemAdapter(context: Context) : BaseBindingAdapter<SimpleChatInfo, ChatItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ChatItemBinding {
        return ChatItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Colors every span that runs from a start marker to the next end marker.
     */
    fun highlightText(text: String): SpannableString {
        val spannable = SpannableString(text)
        var startIndex = 0
        while (true) {
            val start = text.indexOf(StringTable.decode("", ""), startIndex)
            val end = text.indexOf(StringTable.decode("", ""), start)
            // indexOf returns -1 when a marker is absent, so the loop ends once either marker is
            // no longer found.
            if (start < 0 || end < 0) break

            val highlightColor = ForegroundColorSpan(Color.parseColor(StringTable.decode("", "")))
            // The end bound is exclusive, so end + 1 colors the end marker too: start 3 and end 7
            // color characters 3 to 7.
            spannable.setSpan(highlightColor, start, end + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // the next search for a start marker begins at the current end marker
            startIndex = end
        }
        return spannable
    }

    override fun bind(viewBinding: ChatItemBinding, data: SimpleChatInfo) {
        viewBinding.apply {
            imageView.setImageResource(data.imageResId)
            nameView.text = data.name
            messageView.text = highlightText(data.lastMessage)
        }

        viewBinding.container.setOnClickListener {
            onItemClick(data,this@ItemAdapter,it)
        }
    }

    fun onItemClick(data: SimpleChatInfo, adapter: ItemAdapter, it: View) {
        EventReporter.trackError(StringTable.decode("", ""))
        // The position is the index of the first equal item in items, or -1 if none is found.
        ChatActivity.launch(data.name, data.imageResId, adapter.items.indexOf(data), adapter.context)
    }

}
