package app.ads2

import kotlinx.coroutines.flow.MutableStateFlow

/** The latest wallet content (level table JSON) fetched by WalletManager. */
object ContentSink {
    val content = MutableStateFlow<String?>(null)

    fun update(text: String?) {
        content.value = text
    }
}
