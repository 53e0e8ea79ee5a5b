package app.chat.model

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.database.PrefilledDbSource
import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A group chat played from the prefilled message table: the messages the user has already seen come at once, the
 * following ones one by one along each message's `next`, and the last one shown is kept per group. A claimed red
 * packet (type 2) is opened (type 6) in the table and in the list.
 */
class ChatViewModel(application: Application) : BaseViewModel(application) {
    val messagesFlow = MutableStateFlow<List<ChatMessage>?>(null)
    val newMessageFlow = MutableStateFlow<ChatMessage?>(null)
    val positionFlow = MutableStateFlow<Pair<Int, Int>?>(null)

    fun setup(groupType: Int, title: String) {
        val progressKey = "chat_progress_$groupType"
        viewModelScope.launch(Dispatchers.IO) {
            val dao = PrefilledDbSource.database
            val shown = dao.getMessagesUpTo(PreferenceStore.getInstance().getInt(progressKey, 1))
            messagesFlow.value = shown
            var next = shown.lastOrNull()?.next
            while (next != null && next > 0) {
                delay(MESSAGE_INTERVAL_MILLIS)
                val message = dao.getMessageById(next).firstOrNull() ?: break
                newMessageFlow.value = message
                PreferenceStore.getInstance().putInt(progressKey, next)
                next = message.next
            }
        }
    }

    fun claimReward(messageId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            PrefilledDbSource.database.updateTypeById(messageId)
            positionFlow.value = Pair(position, TYPE_OPENED)
        }
    }

    companion object {
        private const val MESSAGE_INTERVAL_MILLIS = 2000L
        private const val TYPE_OPENED = 6
    }
}
