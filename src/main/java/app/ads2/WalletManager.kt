/*
 * Keeps the app's wallet state and its exchanges with the server in one place: counters such as
 * the coin balance (goldFlow), the withdraw count and the daily watch count live in
 * MutableStateFlows or in PreferenceStore, and flags live in PreferenceStore. start() runs once
 * and launches, each on its own process-lifecycle scope, a content load, a wallet sync, two
 * watchers that write goldFlow and countState back to the store, and a collector for refresh
 * requests. It also registers three EventBus task handlers. Server answers arrive through
 * FlowCollector objects that write the shared state: CountCollector sets countState,
 * ContentCollector stores decoded content, and WalletConfigCollector sets walletItems, which
 * buildWithdrawItems and the current-item aliases then read. Most members after the request code
 * are alternate names that read or write the same flows and keys.
 */
package app.ads2

import com.app.mobile.ui.core.getPageKey
import androidx.core.app.proto.Response
import app.proto.ContentProtoOuter
import app.sync.SyncPolicy
import app.util2.StringTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject
import address.ApiCommon
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import app.base.buildFetchFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import app.prefs.PreferenceStore
import app.userinfo.UserInfoCache
import app.envcheck.AdConfig
import app.adreporter.AdManagerHolder
import address.ApiClient
import address.ApiCommonHolder
import app.base.LifecycleScopeFactory
import app.base.typeTokenOf
import app.util.AppContext
import app.dialog.DialogUtils
import app.http.AesDecryptor
import app.logging.LogHolder
import app.net.FlowFactory
import app.proto.ContentProto.ContentRequest
import eventbus.ServiceLocator
import eventbus.EventBus
import app.task.TaskCenter
import app.task.reward.LocalNoviceTaskCompletedMessage
import app.task.reward.LocalTaskCompletedMessage
import server.task.ServerTaskCompletedMessage
import androidx.core.app.proto.GetPaymentPolicy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.channel.ChannelManager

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
        fetchContent()
    }

    // Coroutine body that syncs the wallet unless the sync policy suppresses it
    private val syncWalletTask: suspend CoroutineScope.() -> Unit = {
        if (!SyncPolicy.isSuppressed()) {
            // Runs once per start(), in the second coroutine start() launches; when SyncPolicy
            // reports suppression, no sync is sent at launch.
            postWalletInfo()
        }
    }

    // ===== Collector: stores wallet count from JSON =====
    private object CountCollector : FlowCollector<String> {
        /**
         * Reads the sync answer: JsonCodec.parseItem gives the envelope, and its data.content
         * string is itself JSON holding the count. A null item, data or content yields 0. Text
         * that org.json cannot parse, or a missing key, makes JSONObject or getInt throw, so
         * countState keeps its old value and the exception leaves collect.
         */
        override suspend fun emit(value: String) {
            val item = JsonCodec.parseItem(value)
            val content = item?.data?.content?.let { JSONObject(it) }

            // Writing countState is what CountWatcher reacts to, so the new count also reaches the
            // store without a separate write here.
            countState.value =
                content?.getInt(StringTable.decode("", "")) ?: 0
        }
    }

    /**
     * Groups the watcher body that writes every goldFlow change to the store with the collector
     * that stores fetched content; start() launches watch once.
     */
    object ContentWatcher {
        // Stores every wallet count event in the preference store
        val watch: suspend CoroutineScope.() -> Unit = {
            countEvents.collect(EventCountSink)
        }

        /**
         * Because countEvents is a StateFlow, a value equal to the current one is not emitted
         * again, so writes happen only when the coin balance actually changes.
         */
        private object EventCountSink : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                PreferenceStore.getInstance()
                    .putInt(
                        StringTable.decode("", ""),
                        value
                    )
            }
        }

        /**
         * Handles the fetchContent answer: the response payload bytes hold a ContentMessage
         * protobuf whose content field carries the text to store.
         */
        object ContentCollector : FlowCollector<Response.CommonResponse> {
            override suspend fun emit(value: Response.CommonResponse) {
                // Parse protobuf content
                val decoded = ContentProtoOuter.ContentMessage
                    .parseFrom(value.data.value.toByteArray())

                // A null or empty content field leaves both the stored string and ContentSink as
                // they were.
                if (!decoded.content.isNullOrEmpty()) {
                    // The content is Base64-encoded UTF-8 text
                    val bytes: ByteArray? =
                        decoded.content.decodeBase64()?.toByteArray()
                    // okio's decodeBase64 returns null for input that is not valid Base64, so
                    // bytes and decodedString become null, and null is then stored and passed to
                    // ContentSink.
                    val decodedString = bytes?.decodeToString()

                    // The store is written before ContentSink.update, so a reader prompted by the
                    // sink update finds the same string already persisted.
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

    // the wallet count that the sync answer carries, and the coin count events kept in the store
    val countState = MutableStateFlow(PreferenceStore.get().getInt(StringTable.decode("", ""), 0))
    /**
     * An alias of goldFlow, so ContentWatcher.watch persists the coin balance, and any write to
     * coinBalance or the other goldFlow names passes through EventCountSink.
     */
    private val countEvents: MutableStateFlow<Int> get() = goldFlow

    /**
     * Mirrors countState into the store, so the count CountCollector takes from a sync survives a
     * restart and seeds countState on the next launch.
     */
    object CountWatcher {
        val watch: suspend CoroutineScope.() -> Unit = {
            countState.collect(CountSink)
        }

        /**
         * Runs on each distinct countState value, including the initial value read from the store
         * when collection begins.
         */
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

    // ===== withdraw requests =====


    val withdrawCount = MutableStateFlow(0)

    // the coin balance: one flow, kept in the store (goldFlow)
    val coinBalance: MutableStateFlow<Int> get() = goldFlow

    /**
     * Sends a single-option pre-pay request and turns the outcome into one callback call: SUCCESS
     * or FAILED, both through onWithdrawItemError.
     */
    suspend fun prePayRequestLambda(
        req: PrePay.PrePayReq,
        withdrawCallback: WithdrawItemErrorListener?,
        walletItemData: AdSlot2,
    ) {
        // The request is posted to the endpoint named by the decoded string, and the returned call
        // becomes a flow of CommonResponse.
        val call = ApiCommon.postMessage(
            StringTable.decode("", ""),
            req
        )
        // catch sees only failures from the request flow itself, such as network or parse errors,
        // and reports FAILED; an exception thrown inside the collect block is not caught here.
        call.buildFetchFlow<Response.CommonResponse>()
            .catch {
                withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.FAILED, walletItemData)
            }
            .collect {
                // Both 200 and 600076 count as success; any other code, for example 500, reports
                // FAILED.
                if (it.code == 200 || it.code == 600076) {
                    withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.SUCCESS, walletItemData)
                } else {
                    withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.FAILED, walletItemData)
                }
            }
    }

    /**
     * Sends the withdraw-all request; on success it updates local counters and clears the balance
     * before telling the caller.
     */
    suspend fun prePayAllRequestLambda(req: PrePayAll.PrePayAllReq,
                                       withdrawCallback: ErrorCallback?) {
        val call = ApiCommon.postMessage(
            StringTable.decode("", ""),
            req
        )

        call.buildFetchFlow<Response.CommonResponse>()
            .catch {
                // An exception in the request flow reports FAILED with a decoded message, while a
                // server refusal below passes the server's own msg.
                withdrawCallback?.onError(WithdrawErrorCode.FAILED, StringTable.decode("", ""))
            }
            .collect {
                // Success is 200 or 600076, the same codes as the single withdraw.
                if (it.code == 200 || it.code == 600076) {
                    // 记录提现次数
                    withdrawCount.value = withdrawCount.value + 1
                    // The new count is persisted right after the increment, so a count of 2
                    // becomes 3 in both the flow and the store before the callback runs.
                    val store = PreferenceStore.instance()
                    store.putInt(StringTable.decode("", ""), withdrawCount.value)
                    // Cached user info is dropped after a full withdraw.
                    UserInfoCache.clear()
                    // 提现成功清空金币
                    LogHolder.log("全部提现成功后清空金币：${coinBalance.value}")
                    // Zeroing goldFlow also makes EventCountSink write 0 to the store while
                    // ContentWatcher.watch is running, because coinBalance is that same flow.
                    coinBalance.value = 0
                    // SUCCESS is reported last, after the count, cache and balance are already
                    // updated.
                    withdrawCallback?.onError(WithdrawErrorCode.SUCCESS, StringTable.decode("", ""))
                } else {
                    // The server's msg goes to the caller unchanged.
                    withdrawCallback?.onError(WithdrawErrorCode.FAILED, it.msg)
                }
            }
    }

    /**
     * Drains postLocalCash's answer; the flow has to be collected for the request to run, and the
     * reply text is not used.
     */
    private object NoopStringCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
        }
    }

    // Ignores the error.
    private suspend fun emptyErrorHandler(
        collector: FlowCollector<Response.CommonResponse>,
        cause: Throwable,
    ) {
    }

    /**
     * Orders wallet items by the number after the last separator in their flag, so trailing
     * numbers 3 and 10 sort as 3 before 10, not as text. A null item or flag gives null, which
     * compareValues places before any number. A last piece that is not an integer makes toInt
     * throw NumberFormatException.
     */
    class SplitSuffixComparator : Comparator<WalletItemData?> {
        override fun compare(o1: WalletItemData?, o2: WalletItemData?): Int {
            val i1 = o1?.additionalInfo?.flag?.split(StringTable.decode("", ""))?.last()?.toInt()
            val i2 = o2?.additionalInfo?.flag?.split(StringTable.decode("", ""))?.last()?.toInt()
            return compareValues(i1, i2)
        }
    }

    // ===== state, start and requests =====


    var walletItems: List<WalletItem?>? = null
    /**
     * Preference keys are decoded once when the object initializes; every getter and setter below
     * reads or writes through these fields.
     */
    private val walletKey = StringTable.decode("", "")
    private val zeroTimeKey = StringTable.decode("", "")
    private val showWalletKey = StringTable.decode("", "")
    private val enabledKey = StringTable.decode("", "")
    private val reminderKey = StringTable.decode("", "")
    private val bannerKey = StringTable.decode("", "")
    private val popupKey = StringTable.decode("", "")
    private val cacheKey = StringTable.decode("", "")
    private val amountKey = StringTable.decode("", "")
    private val dailyCountKey = StringTable.decode("", "")
    private val goldKey = StringTable.decode("", "")
    private val firstLaunchKey = StringTable.decode("", "")

    /**
     * Plain flag set by markBusy and cleared by clearBusy; nothing in this object checks it except
     * isBusy.
     */
    private var busy = false
    /**
     * These three flows start from stored values; of them only goldFlow is written back to the
     * store, by EventCountSink.
     */
    val rateFlow = MutableStateFlow(PreferenceStore.get().getInt(StringTable.decode("", ""), 0))
    val amountFlow = MutableStateFlow(PreferenceStore.get().getInt(StringTable.decode("", ""), 0))
    val goldFlow = MutableStateFlow(PreferenceStore.get().getInt(StringTable.decode("", ""), 0))
    /**
     * start() flips this once with compareAndSet, so repeated or concurrent calls start the
     * watchers and handlers only once.
     */
    var started = AtomicBoolean(false)

    /**
     * Takes five watches off the daily count, never below zero: 7 becomes 2 and 3 becomes 0.
     */
    fun decrementDailyCount() {
        // Reads and writes the store separately, with no lock between the read and the write.
        PreferenceStore.get().putInt(dailyCountKey, maxOf(getDailyCount() - 5, 0))
    }

    /**
     * Syncs wallet info: the request carries the package name, the openid (empty when no user is
     * cached) and AdConfig's value. report() runs first for its own effect, and the let block
     * discards its result.
     */
    suspend fun postWalletInfo() {
        val json = JSONObject().apply {
            put(StringTable.decode("", ""), AppContext.context!!.packageName)
            put(StringTable.decode("", ""), UserInfoCache.userInfoFlow.value?.openid ?: "")
            put(StringTable.decode("", ""), AdManagerHolder.getReporter().report().let { AdConfig.getConfigValue() })
        }
        // These params are what FlowFactory sends; a null AppContext.context makes the !! throw
        // before any request.
        val params = AesDecryptor
            .newParams(StringTable.decode("", ""))
            .withParam(StringTable.decode("", ""), AppContext.context!!.packageName)
            .withParam(StringTable.decode("", ""), UserInfoCache.userInfoFlow.value?.openid ?: "")
            .withParam(StringTable.decode("", ""), AdManagerHolder.getReporter().report().let { AdConfig.getConfigValue() })
        // The answer goes to CountCollector, so a successful sync ends by updating countState.
        FlowFactory.build(params, typeTokenOf(String::class.java))
            .collect(CountCollector)
    }

    /**
     * Null until fetchPaymentPolicy has stored items, and also when the policy list is empty.
     */
    fun getFirstWalletItem(): WalletItem? = walletItems?.firstOrNull()

    /**
     * 0 when no zero time has been stored yet.
     */
    fun getZeroTime(): Long = PreferenceStore.get().getLong(zeroTimeKey, 0L)

    /**
     * Builds three fixed options of 100, 500 and 1000 that share the first wallet item's flag and
     * needViewCount. needViewCount falls back to 5 when there is no item or no count, and the flag
     * is then null.
     */
    fun buildWithdrawItems(): List<WithdrawItemData> {
        val flag = getFirstWalletItem()?.additionalInfo?.flag
        return arrayListOf(
            WithdrawItemData(
                0,
                100,
                100,
                flag,
                1,
                getFirstWalletItem()?.additionalInfo?.needViewCount ?: 5,
                true,
                false, false, false
            ),
            WithdrawItemData(
                0,
                500,
                500,
                flag,
                1,
                getFirstWalletItem()?.additionalInfo?.needViewCount ?: 5,
                true,
                false, false, false
            ),
            WithdrawItemData(
                0,
                1000,
                1000,
                flag,
                1,
                getFirstWalletItem()?.additionalInfo?.needViewCount ?: 5,
                true,
                false, false, false
            )
        )
    }

    /**
     * Read from the store on every call, so the many aliases below always show the latest
     * persisted count.
     */
    fun getDailyCount(): Int = PreferenceStore.get().getInt(dailyCountKey, 0)

    // each value asks for a wallet sync (collectRefreshTriggers)
    val refreshFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /**
     * tryEmit never suspends: the one buffer slot holds a request while the collector is busy, and
     * a further emit in that state is dropped. With no collector subscribed, the value is not
     * kept.
     */
    fun refreshWallet() {
        refreshFlow.tryEmit(1)
    }

    /**
     * Loads the stored content: the request carries only the common fields, and the answer is
     * handled by ContentCollector.
     */
    suspend fun fetchContent() {
        val request = ContentRequest.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .build()
        val apiCall = ApiClient.postMessage(StringTable.decode("", ""), request)
        val typeToken = typeTokenOf(Response.CommonResponse::class.java)
        // Errors go to ContentErrorHandler, which does nothing, so a failed fetch leaves the
        // stored content unchanged and raises nothing to the caller.
        buildFetchFlow("", "", typeToken, apiCall, typeToken)
            .catch(ContentErrorHandler)
            .collect(ContentWatcher.ContentCollector)
    }

    /**
     * Needs AppContext and the process lifecycle ready. Every call after the first returns here.
     */
    fun start() {
        if (!started.compareAndSet(false, true)) return

        val lifecycle = ProcessLifecycleOwner.get()
        // Each block gets its own scope from the process lifecycle; launch returns at once, so the
        // content load, sync and watchers run concurrently in no fixed order.
        LifecycleScopeFactory.create("", "", lifecycle, lifecycle).launch(block = loadWalletTask)

        LogHolder.log(StringTable.decode("", ""))
        val lifecycle2 = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle2, lifecycle2).launch(block = syncWalletTask)

        val lifecycle3 = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle3, lifecycle3).launch(block = ContentWatcher.watch)

        val lifecycle4 = ProcessLifecycleOwner.get()
        // countState was already initialized from the store, so its first emission writes back the
        // same value.
        LifecycleScopeFactory.create("", "", lifecycle4, lifecycle4).launch(block = CountWatcher.watch)

        val lifecycle5 = ProcessLifecycleOwner.get()
        // Collects refreshFlow; refreshWallet and its aliases are only heard once this coroutine
        // is collecting.
        LifecycleScopeFactory.create("", "", lifecycle5, lifecycle5).launch {
            collectRefreshTriggers()
        }

        val lifecycle6 = ProcessLifecycleOwner.get()
        Dispatchers.Main.immediate.let {
            // Local task completions go to NonBlankTextTracker. Handlers are bound to the process
            // lifecycle at STARTED and dispatched on Main.immediate.
            ServiceLocator.get(EventBus::class.java)
                .register<LocalTaskCompletedMessage>(
                    lifecycle6,
                    LocalTaskCompletedMessage::class.java.getName(),
                    Lifecycle.State.STARTED,
                    it,
                    false,
                    NonBlankTextTracker
                )
        }

        val lifecycle7 = ProcessLifecycleOwner.get()
        Dispatchers.Main.immediate.let {
            // Novice task completions go to TaskCompletedTracker, with the same lifecycle state
            // and dispatcher.
            ServiceLocator.get(EventBus::class.java)
                .register<LocalNoviceTaskCompletedMessage>(
                    lifecycle7,
                    LocalNoviceTaskCompletedMessage::class.java.getName(),
                    Lifecycle.State.STARTED,
                    it,
                    false,
                    TaskCompletedTracker
                )
        }

        // Server task completions go to TaskCompletedHandler below, registered the same way.
        ProcessLifecycleOwner.get().let {
            Dispatchers.Main.immediate.let { it2 ->
                ServiceLocator.get(EventBus::class.java)
                    .register<ServerTaskCompletedMessage>(
                        it,
                        ServerTaskCompletedMessage::class.java.getName(),
                        Lifecycle.State.STARTED,
                        it2,
                        false,
                        TaskCompletedHandler
                    )
            }
        }
    }

    /**
     * isFirstLaunch and isEnabled default to false, and the other four flags default to true. Each
     * setter below moves its flag only one way, to true for these two and to false for the others.
     */
    fun isFirstLaunch(): Boolean = PreferenceStore.get().getBoolean(firstLaunchKey, false)

    fun isWalletVisible(): Boolean = PreferenceStore.get().getBoolean(showWalletKey, true)

    fun isReminderOn(): Boolean = PreferenceStore.get().getBoolean(reminderKey, true)

    fun isPopupOn(): Boolean = PreferenceStore.get().getBoolean(popupKey, true)

    fun isBannerOn(): Boolean = PreferenceStore.get().getBoolean(bannerKey, true)

    fun isEnabled(): Boolean = PreferenceStore.get().getBoolean(enabledKey, false)

    fun isBusy(): Boolean = busy

    /**
     * Builds a single-option pre-pay. The amount is the option amount times the local task store's
     * completionRatio, and the gold amount is that divided by TaskCenter.completionRatio. Each is
     * cut by toInt, so a product of 49.9 is sent as 49. The description is the app label.
     */
    fun withdrawWalletItem(walletItemData: WithdrawItemData, withdrawCallback: WithdrawItemErrorListener?) {
        val context = AppContext.context!!
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val build = PrePay.PrePayReq.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .setOpenid(UserInfoCache.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.flag)
            .setAmount(
                (walletItemData.amount * TaskCenter.localTaskStore.completionRatio).toInt()
            )
            .setGoldAmount(
                (walletItemData.amount * TaskCenter.localTaskStore.completionRatio / TaskCenter.completionRatio).toInt()
            )
            .setTaskId(StringTable.decode("", ""))
            .setDesc(context.resources.getString(packageInfo.applicationInfo!!.labelRes))
            .setPayMode(1)
            .build()

        // Returns immediately; the result comes later through withdrawCallback from
        // prePayRequestLambda.
        val lifecycle = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle, lifecycle)
            .launch { prePayRequestLambda(build, withdrawCallback, walletItemData) }
    }

    /**
     * Builds the withdraw-all request: the amount is DialogUtils.computeProgress over amountFlow
     * times TaskCenter.completionRatio, truncated, and adCnt sends the current daily count.
     */
    fun withdrawAll(withdrawCallback: ErrorCallback?) {
        val context = AppContext.context!!
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val build = PrePayAll.PrePayAllReq.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .setOpenid(UserInfoCache.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setAmount(
                (DialogUtils.computeProgress(
                    TaskCenter,
                    amountFlow.value.toFloat()
                ) * TaskCenter.completionRatio).toInt()
            )
            .setDesc(context.resources.getString(packageInfo.applicationInfo!!.labelRes))
            .setPayMode(1)
            .setAdCnt(getDailyCount())
            .build()

        // Like withdrawWalletItem, this only launches the request; prePayAllRequestLambda reports
        // the outcome.
        val lifecycle = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle, lifecycle)
            .launch { prePayAllRequestLambda(build, withdrawCallback) }
    }

    /**
     * Sends the same identity fields as postWalletInfo plus a nested JSON string holding
     * localCash.
     */
    suspend fun postLocalCash(localCash: Int) {
        val json = JSONObject().apply {
            put(StringTable.decode("", ""), AppContext.context!!.packageName)
            put(StringTable.decode("", ""), UserInfoCache.userInfoFlow.value?.openid ?: "")
            put(StringTable.decode("", ""), AdManagerHolder.getReporter().report().let { AdConfig.getConfigValue() })
            put(
                StringTable.decode("", ""),
                JSONObject().put(StringTable.decode("", ""), localCash).toString()
            )
        }
        // The nested object is sent as a string value, not as a JSON object.
        val params = AesDecryptor
            .newParams(StringTable.decode("", ""))
            .withParam(StringTable.decode("", ""), AppContext.context!!.packageName)
            .withParam(StringTable.decode("", ""), UserInfoCache.userInfoFlow.value?.openid ?: "")
            .withParam(StringTable.decode("", ""), AdManagerHolder.getReporter().report().let { AdConfig.getConfigValue() })
            .withParam(
                StringTable.decode("", ""),
                JSONObject().put(StringTable.decode("", ""), localCash).toString()
            )
        // NoopStringCollector ignores the reply, so countState and the store stay as they were.
        FlowFactory.build(params, typeTokenOf(String::class.java))
            .collect(NoopStringCollector)
    }

    fun setFirstLaunch() {
        PreferenceStore.get().putBoolean(firstLaunchKey, true)
    }

    fun hideWallet() {
        PreferenceStore.get().putBoolean(showWalletKey, false)
    }

    fun disableReminder() {
        PreferenceStore.get().putBoolean(reminderKey, false)
    }

    fun disablePopup() {
        PreferenceStore.get().putBoolean(popupKey, false)
    }

    fun disableBanner() {
        PreferenceStore.get().putBoolean(bannerKey, false)
    }

    fun setZeroTime(time: Long) {
        PreferenceStore.get().putLong(zeroTimeKey, time)
    }

    fun enable() {
        PreferenceStore.get().putBoolean(enabledKey, true)
    }

    /**
     * Asks for the payment policy of type 3. The answer sets walletItems through
     * WalletConfigCollector. Exceptions go to emptyErrorHandler, so on a network error the
     * callback gets neither onSuccess nor onFailed.
     */
    suspend fun fetchPaymentPolicy(walletConfigCallback: WalletCallback? = null) {
        val request = GetPaymentPolicy.GetPaymentPolicyReq.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .setOpenid(UserInfoCache.userInfoFlow.value?.openid ?: "")
            .setTaskId(StringTable.decode("", ""))
            .setType(3)
            .build()
        val apiCall = ApiClient.postMessage(StringTable.decode("", ""), request)
        val typeToken = typeTokenOf(Response.CommonResponse::class.java)
        buildFetchFlow("", "", typeToken, apiCall, typeToken)
            .catch(::emptyErrorHandler)
            .collect(WalletConfigCollector(walletConfigCallback))
    }

    fun clearBusy() {
        busy = false
    }

    fun markBusy() {
        busy = true
    }

    // ===== the names the wallet pages and dialogs read these by =====

    // the coin balance (goldFlow), as each page names it
    val coinFlow: MutableStateFlow<Int> get() = goldFlow
    /**
     * Like coinFlow, each of these getters returns goldFlow itself, so a write through any name
     * changes them all.
     */
    val coinCount: MutableStateFlow<Int> get() = goldFlow
    val coinBalanceFlow: MutableStateFlow<Int> get() = goldFlow
    val coinCountFlow: MutableStateFlow<Int> get() = goldFlow
    val coins: MutableStateFlow<Int> get() = goldFlow
    val balanceFlow: MutableStateFlow<Int> get() = goldFlow
    val availableCoins: MutableStateFlow<Int> get() = goldFlow
    /**
     * These return a snapshot of the balance at the moment of the call.
     */
    fun getCoins(): Int = goldFlow.value
    fun getCoinCount(): Int = goldFlow.value

    // the withdraw option on offer (the first of the payment policy)
    fun currentWalletItem(): WalletItem? = walletItems?.firstOrNull()
    /**
     * Recomputed on each read, so it reflects the latest walletItems.
     */
    val walletItem: WalletItem? get() = currentWalletItem()
    fun currentItem(): WalletItem? = currentWalletItem()
    fun getCurrentItem(): WalletItem? = currentWalletItem()
    fun selectedWallet(): WalletItem? = currentWalletItem()
    fun getSelectedWalletItem(): WalletItem? = currentWalletItem()
    // the lists open with their first option selected when the wallet has one on offer
    fun hasDefaultSelection(): Boolean = currentWalletItem() != null

    // the reward videos watched toward a withdraw (five open it), counted by NonBlankTextTracker
    val watchCount: Int get() = getDailyCount()
    /**
     * Each of these reads the store on every call.
     */
    fun getCount(): Int = getDailyCount()
    fun todayCount(): Int = getDailyCount()
    fun dailyCount(): Int = getDailyCount()
    fun currentProgress(): Int = getDailyCount()
    fun completedTaskCount(): Int = getDailyCount()

    // the progress toward a withdraw is cleared an hour after the zero time
    fun getLastResetTime(): Long = getZeroTime()
    /**
     * The same stored zero time under other names; 0 until one is set.
     */
    fun lastUpdateTime(): Long = getZeroTime()
    fun setLastResetTime(time: Long) = setZeroTime(time)
    /**
     * Clears only the daily count; the stored zero time stays as it was.
     */
    fun reset() {
        PreferenceStore.get().putInt(dailyCountKey, 0)
    }

    // a withdraw of one option, and the sync of the wallet after it
    fun withdraw(item: WithdrawItemData, callback: WithdrawItemErrorListener?) = withdrawWalletItem(item, callback)
    /**
     * Both this and refreshAfterAd go through refreshFlow, so they share its one-slot buffer.
     */
    fun refresh() = refreshWallet()
    /**
     * Launches on the process lifecycleScope directly, not on a LifecycleScopeFactory scope, and
     * returns before the policy arrives.
     */
    fun checkWallet(callback: WalletCallback?) {
        ProcessLifecycleOwner.get().lifecycleScope.launch { fetchPaymentPolicy(callback) }
    }
    fun refreshAfterAd() = refreshWallet()
    // a page whose sign-in failed asks for the wallet to be synced again
    var refreshRequired = false
        set(value) { field = value; if (value) refreshWallet() }

    // the once-only steps of the wallet pages, kept in the store
    var firstLaunch: Boolean
        get() = !isFirstLaunch()
        set(value) { if (!value) setFirstLaunch() }
    /**
     * Reads the same key as firstLaunch: it is true until setFirstLaunch runs. Setting false
     * stores that, and setting true has no effect, so the step cannot be re-armed from here.
     */
    var pendingFirstShow: Boolean
        get() = !isFirstLaunch()
        set(value) { if (!value) setFirstLaunch() }
    /**
     * The inverse of pendingFirstShow, over the same key.
     */
    fun hasEntered(): Boolean = isFirstLaunch()
    fun markEntered() = setFirstLaunch()
    /**
     * Each name in this run maps to one stored flag, and the mark or collect name turns that flag
     * off.
     */
    fun isWithdrawAvailable(): Boolean = isWalletVisible()
    fun markWithdrawShown() = hideWallet()
    fun needShowGuide(): Boolean = isReminderOn()
    fun markGuideShown() = disableReminder()
    fun needsEmpower(): Boolean = isPopupOn()
    fun markEmpowerShown() = disablePopup()
    fun hasPendingCoins(): Boolean = isBannerOn()
    fun collectPendingCoins() = disableBanner()
    // the 7-day sign-in progress shows on the channel whose page key it is
    fun isProgressEnabled(): Boolean = getPageKey() == StringTable.decode("", "")
    /**
     * All three names set the same enabled flag to true.
     */
    fun markWidgetRequested() = enable()
    fun onWidgetRequested() = enable()
    fun onWalletOpened() = enable()
    /**
     * Shares the popup key with needsEmpower, so marking either one shown clears both.
     */
    fun shouldShowEmpowerDialog(): Boolean = isPopupOn()
    fun onEmpowerDialogShown() = disablePopup()
    /**
     * Shares the banner key with hasPendingCoins, so playing the sound also clears the
     * pending-coins flag.
     */
    fun shouldPlayWithdrawSound(): Boolean = isBannerOn()
    fun markWithdrawSoundPlayed() = disableBanner()

    // ===== task handlers and withdraw answers (named CoinManager by its callers) =====


    object TaskCompletedHandler: (ServerTaskCompletedMessage) -> Unit {
        // Two task positions are handled, each on Dispatchers.IO: one triggers a wallet sync, and
        // the other fetches the payment policy with an AltProcessLaunchCallback. Any other
        // position is ignored.
        override fun invoke(message: ServerTaskCompletedMessage) {
            if (message.taskPosition == StringTable.decode("", "")) {
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    postWalletInfo()
                }
            } else if (message.taskPosition == StringTable.decode("", "")) {
                ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                    fetchPaymentPolicy(AltProcessLaunchCallback())
                }
            }
        }
    }


    /**
     * Returns the object itself, for callers that ask for an instance.
     */
    val instance: WalletManager get() = this


    /**
     * Handles a single-withdraw answer. On 200 or 600076 it increments and persists the withdraw
     * count and reports SUCCESS; any other code reports FAILED. After either outcome, when the
     * channel test passes, the slot is deleted from the database.
     */
    class WithdrawResponseCollector(val withdrawCallback: WithdrawItemErrorListener?,
                                    val walletItemData: AdSlot2) : FlowCollector<Response.CommonResponse> {
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200 || value.code == 600076) {
                // The increment and the store write happen before the callback, so the callback
                // sees the new count.
                withdrawCount.value++
                PreferenceStore.getInstance().putInt(StringTable.decode("", ""), withdrawCount.value)
                withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.SUCCESS, walletItemData)
                // on the matching channel only fallback slots of type 30 are deleted
                if ((ChannelManager.getChannel() != StringTable.decode("", "")) ||
                    ( walletItemData.removed && walletItemData.amount ==30)) {
                    // The delete runs in its own IO coroutine, so it may finish after the callback
                    // has returned.
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                        WithdrawDatabaseHolder.getDao().delete(walletItemData)
                    }
                }

            } else {
                withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.FAILED, walletItemData)
                // The failure path deletes under the same condition as the success path.
                if ((ChannelManager.getChannel() != StringTable.decode("", "")) ||
                    ( walletItemData.removed && walletItemData.amount ==30)) {
                    ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                        WithdrawDatabaseHolder.getDao().delete(walletItemData)
                    }
                }
            }
        }
    }

    /**
     * Reports FAILED for the given slot; it makes no request and changes no state.
     */
    private fun withdrawFailureCoroutine(withdrawCallback: WithdrawItemErrorListener?,
                                         walletItemData: AdSlot2) {
        withdrawCallback?.onWithdrawItemError(WithdrawErrorCode.FAILED, walletItemData)
    }

    // The payment policy answer: the wallet items on offer
    class WalletConfigCollector(private val walletConfigCallback: WalletCallback?) : FlowCollector<Response.CommonResponse> {
        /**
         * On code 200 it parses the policy from the payload and stores the list. If parseGroup
         * returns null, walletItems becomes null and onSuccess is still called. Any other code
         * calls onFailed and keeps the previous items.
         */
        override suspend fun emit(value: Response.CommonResponse) {
            if (value.code == 200) {
                walletItems = parseGroup(GetPaymentPolicy.GetPaymentPolicyResp.parseFrom(value.data.value).content)?.list
                walletConfigCallback?.onSuccess()
            } else {
                walletConfigCallback?.onFailed()
            }
        }
    }
}
