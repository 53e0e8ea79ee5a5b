package app.ads2

import androidx.core.app.proto.Response
import app.analytics.PreferenceStore
import app.proto.ContentProtoOuter
import app.sync.SyncPolicy
import app.util2.StringTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

/**
 * Coordinator for wallet/content state.
 *
 * Responsibilities:
 * - Observe wallet count events.
 * - Fetch/update wallet content.
 * - Store results in the preference store.
 */
object WalletManager {

    // Errors during content fetch are ignored
    private val ContentErrorHandler: suspend FlowCollector<Response.CommonResponse>.(Throwable) -> Unit =
        { }

    // Coroutine body that loads the wallet content
    private val loadWalletTask: suspend CoroutineScope.() -> Unit = {
        loadWallet()
    }

    // Coroutine body that syncs the wallet unless the sync policy suppresses it
    private val syncWalletTask: suspend CoroutineScope.() -> Unit = {
        if (!SyncPolicy.isSuppressed()) {
            syncWallet()
        }
    }

    // ===== Collector: stores wallet count from JSON =====
    private object CountCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val item = JsonCodec.parseItem(value)
            val content = item?.data?.content?.let { JSONObject(it) }

            countState.value =
                content?.getInt(StringTable.decode("", "")) ?: 0
        }
    }

    object ContentWatcher {
        // Stores every wallet count event in the preference store
        private val watch: suspend CoroutineScope.() -> Unit = {
            countEvents.collect(EventCountSink)
        }

        private object EventCountSink : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                PreferenceStore.getInstance()
                    .putInt(
                        StringTable.decode("", ""),
                        value
                    )
            }
        }

        object ContentCollector : FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                // Parse protobuf content
                val decoded = ContentProtoOuter.ContentMessage
                    .parseFrom(value.data.value.toByteArray())

                if (!decoded.content.isNullOrEmpty()) {
                    // The content is Base64-encoded UTF-8 text
                    val bytes: ByteArray? =
                        decoded.content.decodeBase64()?.toByteArray()
                    val decodedString = bytes?.decodeToString()

                    PreferenceStore.getInstance()
                        .putString(
                            StringTable.decode("", ""),
                            decodedString
                        )

                    // Update ContentSink state
                    ContentSink.update(decodedString)
                }
            }
        }
    }

    object CountWatcher {
        private val watch: suspend CoroutineScope.() -> Unit = {
            countState.collect(CountSink)
        }

        object CountSink : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                PreferenceStore.getInstance()
                    .putInt(
                        StringTable.decode("", ""),
                        value
                    )
            }
        }
    }
}
