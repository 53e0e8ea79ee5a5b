/*
 * Displays chat messages as list rows, where each message's type picks which parts of the row are
 * shown. addMessage appends a row and setItemType changes an existing row's type; each then asks
 * the list to rebind that row through bind. Type 2 rows get a tappable icon. Tapping it sends the
 * message id and the message's list index to the RewardRequester.
 */
package app.chat.model

import app.base.BaseBindingAdapter
import app.databinding.ChatRpItemBinding
import app.util.ViewUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.b.w.mobile.ui.gchat.R

class ChatRpAdapter(
    context: Context,
    private val iconRes: Int,
    private val onChatRPClickListener: RewardRequester
) : BaseBindingAdapter<ChatMessage, ChatRpItemBinding>(context) {

    /**
     * The message is appended at the end, so its position is the new last index. For example, with
     * 3 existing items it lands at index 3.
     */
    fun addMessage(message: ChatMessage) {
        items.add(message)
        notifyItemInserted(items.size - 1)
    }

    /**
     * position must be a valid index into items. The row is then rebound, so its layout follows
     * the new type.
     */
    fun setItemType(position: Int, type: Int) {
        items[position].type = type
        notifyItemChanged(position)
    }

    override fun bind(viewBinding: ChatRpItemBinding, data: ChatMessage) {
        if (data.npcFace.isNullOrEmpty()) {
            viewBinding.avatar.setImageResource(iconRes)
        } else {
            viewBinding.avatar.load(data.npcFace)
        }
        viewBinding.nameText.text = data.name
        // Rows are recycled, so any earlier listener is cleared here. This keeps only type 2 rows
        // clickable.
        viewBinding.actionIcon.setOnClickListener(null)
        // Each known type shows exactly one of descText, actionIcon or descImage and hides the
        // other two. Any other type hides all three.
        when (data.type) {
            1 -> {
                ViewUtils.setVisible(viewBinding.descText)
                ViewUtils.setGone(viewBinding.actionIcon)
                ViewUtils.setGone(viewBinding.descImage)
                viewBinding.descText.text = data.descText
            }

            // Type 6 is the value MessageDao.updateTypeById writes. It shows a different icon with
            // no click handler.
            6 -> {
                ViewUtils.setGone(viewBinding.descText)
                ViewUtils.setVisible(viewBinding.actionIcon)
                ViewUtils.setGone(viewBinding.descImage)
                viewBinding.actionIcon.setImageResource(R.drawable.gchatIcon9)
            }

            3 -> {
                ViewUtils.setGone(viewBinding.descText)
                ViewUtils.setGone(viewBinding.actionIcon)
                ViewUtils.setVisible(viewBinding.descImage)
                viewBinding.descImage.load(data.descUrl)
            }

            2 -> {
                ViewUtils.setGone(viewBinding.descText)
                ViewUtils.setGone(viewBinding.descImage)
                ViewUtils.setVisible(viewBinding.actionIcon)
                viewBinding.actionIcon.setImageResource(R.drawable.gchatIcon8)
                viewBinding.actionIcon.setOnClickListener {
                    handleItemClick(data, it)
                }
            }

            else -> {
                ViewUtils.setGone(viewBinding.descText)
                ViewUtils.setGone(viewBinding.actionIcon)
                ViewUtils.setGone(viewBinding.descImage)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ChatRpItemBinding {
        return ChatRpItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    private fun handleItemClick(model: ChatMessage, it: View) {
        // messageId!! throws if the id is null. indexOf matches by equality and returns the first
        // match, or -1 if the message is no longer in items.
        onChatRPClickListener.requestReward(model.messageId!!, items.indexOf(model))
    }
}
