/*
 * Holds chat entries in a StateFlow that starts with one entry, and changes it by swapping in a
 * new list, either a trimmed slice or one with an entry appended whose name comes from a string
 * resource.
 */
package app.chat.model

import android.app.Application
import app.base.BaseViewModel
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.flow.MutableStateFlow

class ChatInfoViewModel(application: Application) : BaseViewModel(application) {

    // 存储所有聊天对象的 StateFlow
    public val chatInfos = MutableStateFlow<MutableList<SimpleChatInfo>>(
        mutableListOf(
            SimpleChatInfo(
                imageResId = R.drawable.gchatIcon6,
                name = getApplication<Application>().resources.getString(R.string.gchatString2),
                lastMessage = MccMcc795c.A544oooo0oA_2.A0oo42oooA("", "")
            )
        )
    )

    // Keeps the groups of the pages asked for: pageCount of them from startPage on (all the rest when 0)
    fun loadPages(startPage: Int, pageCount: Int) {
        val all = chatInfos.value
        // Skips startPage entries and keeps pageCount more, or all the rest when pageCount is zero
        // or negative; from five entries, (1, 2) keeps indices 1 and 2, and that slice replaces
        // the value for later calls.
        chatInfos.value = all.drop(startPage).take(if (pageCount > 0) pageCount else all.size).toMutableList()
    }

    // 添加新聊天对象的方法
    fun addChatInfo(appNameResId: Int, appIconResId: Int) {
        val currentInfos = chatInfos.value
        val name = getApplication<Application>().resources.getString(appNameResId)
        val newChatInfo = SimpleChatInfo(
            imageResId = appIconResId,
            name = name,
            lastMessage = name + ""
        )
        // Assigns a new list instead of mutating in place, so the StateFlow's equality check sees
        // a change and emits it.
        chatInfos.value = (currentInfos + newChatInfo).toMutableList()
    }
}
