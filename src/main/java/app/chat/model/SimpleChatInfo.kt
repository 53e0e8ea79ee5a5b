package app.chat.model

// 简单的聊天对象数据类
data class SimpleChatInfo(
    val imageResId: Int,
    val name: String,
    val lastMessage: String
)
