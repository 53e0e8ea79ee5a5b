package app.ads2

import app.adconfig.AdConfig
import app.adreport.AdManagerHolder
import address.ApiClient
import address.ApiCommonHolder
import app.base.LifecycleScopeFactory
import app.base.buildFetchFlow
import app.base.typeTokenOf
import app.util.AppContext
import app.dialog.DialogUtils
import app.http.AesDecryptor
import app.logging.LogHolder
import app.net.FlowFactory
import app.proto.ContentProto.ContentRequest
import eventbus.ServiceLocator
import eventbus.EventBus as ServiceRegistrar
import app.task.Tasks
import app.task.reward.NoviceTaskCompletedMessage
import app.task.reward.TaskPositionMessage
import app.userinfo.UserInfoCache
import app.util.StorageHolder
import app.util2.StringTable
import server.task.ServerTaskCompletedMessage

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.json.JSONObject

object WalletManager {

    var walletItems: List<WalletItem>? = null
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

    private var busy = false
    val rateFlow = MutableStateFlow(StorageHolder.get().getInt(StringTable.decode("", ""), 0))
    val amountFlow = MutableStateFlow(StorageHolder.get().getInt(StringTable.decode("", ""), 0))
    val goldFlow = MutableStateFlow(StorageHolder.get().getInt(StringTable.decode("", ""), 0))
    var started = AtomicBoolean(false)

    fun decrementDailyCount() {
        StorageHolder.get().putInt(dailyCountKey, maxOf(getDailyCount() - 5, 0))
    }

    suspend fun postWalletInfo() {
        val json = JSONObject().apply {
            put(StringTable.decode("", ""), AppContext.context!!.packageName)
            put(StringTable.decode("", ""), UserInfoCache.userInfoFlow.value?.openid ?: "")
            put(StringTable.decode("", ""), AdManagerHolder.getReporter().report().let { AdConfig.getConfigValue() })
        }
        val params = AesDecryptor
            .newParams(StringTable.decode("", ""))
            .withParam(StringTable.decode("", ""), AppContext.context!!.packageName)
            .withParam(StringTable.decode("", ""), UserInfoCache.userInfoFlow.value?.openid ?: "")
            .withParam(StringTable.decode("", ""), AdManagerHolder.getReporter().report().let { AdConfig.getConfigValue() })
        FlowFactory.build(params, typeTokenOf(String::class.java))
            .collect(CountCollector.getInstance())
    }

    fun getFirstWalletItem(): WalletItem? = walletItems?.first()

    fun getZeroTime(): Long = StorageHolder.get().getLong(zeroTimeKey, 0L)

    fun buildWithdrawItems(): List<WithdrawItemData> {
        val flag = getFirstWalletItem()?.additionalInfo?.flag
        return arrayListOf(
            WithdrawItemData(
                0,
                100,
                100,
                flag,
                1,
                getFirstWalletItem()?.additionalInfo?.threshold?.toInt() ?: 5,
                true,
                false, false, false
            ),
            WithdrawItemData(
                0,
                500,
                500,
                flag,
                1,
                getFirstWalletItem()?.additionalInfo?.threshold?.toInt() ?: 5,
                true,
                false, false, false
            ),
            WithdrawItemData(
                0,
                1000,
                1000,
                flag,
                1,
                getFirstWalletItem()?.additionalInfo?.threshold?.toInt() ?: 5,
                true,
                false, false, false
            )
        )
    }

    fun getDailyCount(): Int = StorageHolder.get().getInt(dailyCountKey, 0)

    suspend fun fetchContent() {
        val request = ContentRequest.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .build()
        val apiCall = ApiClient.postMessage(StringTable.decode("", ""), request)
        val typeToken = typeTokenOf(Response.CommonResponse::class.java)
        buildFetchFlow("", "", typeToken, apiCall, typeToken)
            .catch(ErrorCatcher())
            .collect(StoreCollector.getInstance())
    }

    fun start() {
        if (!started.compareAndSet(false, true)) return

        val lifecycle = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle, lifecycle).launch {
            RefreshLauncher.getInstance().start()
        }

        LogHolder.log(StringTable.decode("", ""))
        val lifecycle2 = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle2, lifecycle2).launch {
            ConditionalRefresh().run()
        }

        val lifecycle3 = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle3, lifecycle3).launch {
            FlowWatcher().run()
        }

        val lifecycle4 = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle4, lifecycle4).launch {
            CountWatcher().run()
        }

        val lifecycle5 = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle5, lifecycle5).launch {
            SharedFlowCollector().collect()
        }

        val lifecycle6 = ProcessLifecycleOwner.get()
        Dispatchers.Main.immediate.let {
            ServiceLocator.get(ServiceRegistrar::class.java)
                .register<TaskPositionMessage>(
                    lifecycle6,
                    TaskPositionMessage::class.java.getName(),
                    Lifecycle.State.STARTED,
                    it,
                    false,
                    NonBlankTextTracker()
                )
        }

        val lifecycle7 = ProcessLifecycleOwner.get()
        Dispatchers.Main.immediate.let {
            ServiceLocator.get(ServiceRegistrar::class.java)
                .register<NoviceTaskCompletedMessage>(
                    lifecycle7,
                    NoviceTaskCompletedMessage::class.java.getName(),
                    Lifecycle.State.STARTED,
                    it,
                    false,
                    NoviceTaskListener()
                )
        }

        ProcessLifecycleOwner.get().let {
            Dispatchers.Main.immediate.let { it2 ->
                ServiceLocator.get(ServiceRegistrar::class.java)
                    .register<ServerTaskCompletedMessage>(
                        it,
                        ServerTaskCompletedMessage::class.java.getName(),
                        Lifecycle.State.STARTED,
                        it2,
                        false,
                        ServerTaskListener()
                    )
            }
        }
    }

    fun isFirstLaunch(): Boolean = StorageHolder.get().getBoolean(firstLaunchKey, false)

    fun isWalletVisible(): Boolean = StorageHolder.get().getBoolean(showWalletKey, true)

    fun isReminderOn(): Boolean = StorageHolder.get().getBoolean(reminderKey, true)

    fun isPopupOn(): Boolean = StorageHolder.get().getBoolean(popupKey, true)

    fun isBannerOn(): Boolean = StorageHolder.get().getBoolean(bannerKey, true)

    fun isEnabled(): Boolean = StorageHolder.get().getBoolean(enabledKey, false)

    fun isBusy(): Boolean = busy

    fun withdrawWalletItem(walletItemData: WithdrawItemData, withdrawCallback: WithdrawCallback2?) {
        val context = AppContext.context!!
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val build = PrePay.PrePayReq.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .setOpenid(UserInfoCache.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.flag)
            .setAmount(
                (walletItemData.amount * Tasks.getLocalTaskStore().getCompletionRatio()).toInt()
            )
            .setGoldAmount(
                (walletItemData.amount * Tasks.getLocalTaskStore().getCompletionRatio() / Tasks.getExchangeConfig().rate).toInt()
            )
            .setTaskId(StringTable.decode("", ""))
            .setDesc(context.resources.getString(packageInfo.applicationInfo.labelRes) + "")
            .setPayMode(1)
            .build()

        val lifecycle = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle, lifecycle)
            .launch { PrePayWithdrawLauncher(build, withdrawCallback, walletItemData) }
    }

    fun withdrawAll(withdrawCallback: ErrorCallback?) {
        val context = AppContext.context!!
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val build = PrePayAll.PrePayAllReq.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .setOpenid(UserInfoCache.userInfoFlow.value?.openid ?: "")
            .setWithdrawalType(1)
            .setAmount(
                (DialogUtils.compute(
                    Tasks,
                    amountFlow.value.toFloat()
                ) * Tasks.getExchangeConfig().rate).toInt()
            )
            .setDesc(context.resources.getString(packageInfo.applicationInfo.labelRes) + "")
            .setPayMode(1)
            .setAdCnt(getDailyCount())
            .build()

        val lifecycle = ProcessLifecycleOwner.get()
        LifecycleScopeFactory.create("", "", lifecycle, lifecycle)
            .launch { PrePayAllRequestLambda(build, withdrawCallback) }
    }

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
        val params = AesDecryptor
            .newParams(StringTable.decode("", ""))
            .withParam(StringTable.decode("", ""), AppContext.context!!.packageName)
            .withParam(StringTable.decode("", ""), UserInfoCache.userInfoFlow.value?.openid ?: "")
            .withParam(StringTable.decode("", ""), AdManagerHolder.getReporter().report().let { AdConfig.getConfigValue() })
            .withParam(
                StringTable.decode("", ""),
                JSONObject().put(StringTable.decode("", ""), localCash).toString()
            )
        FlowFactory.build(params, typeTokenOf(String::class.java))
            .collect(NoopStringCollector.getInstance())
    }

    fun setFirstLaunch() {
        StorageHolder.get().putBoolean(firstLaunchKey, true)
    }

    fun hideWallet() {
        StorageHolder.get().putBoolean(showWalletKey, false)
    }

    fun disableReminder() {
        StorageHolder.get().putBoolean(reminderKey, false)
    }

    fun disablePopup() {
        StorageHolder.get().putBoolean(popupKey, false)
    }

    fun disableBanner() {
        StorageHolder.get().putBoolean(bannerKey, false)
    }

    fun setZeroTime(time: Long) {
        StorageHolder.get().putLong(zeroTimeKey, time)
    }

    fun enable() {
        StorageHolder.get().putBoolean(enabledKey, true)
    }

    suspend fun fetchPaymentPolicy(walletConfigCallback: WalletConfigCallback? = null) {
        val request = GetPaymentPolicy.GetPaymentPolicyReq.newBuilder()
            .setCommon(ApiCommonHolder.buildCommon())
            .setOpenid(UserInfoCache.userInfoFlow.value?.openid ?: "")
            .setTaskId(StringTable.decode("", ""))
            .setType(3)
            .build()
        val apiCall = ApiClient.postMessage(StringTable.decode("", ""), request)
        val typeToken = typeTokenOf(Response.CommonResponse::class.java)
        buildFetchFlow("", "", typeToken, apiCall, typeToken)
            .catch(EmptyErrorHandler())
            .collect(WalletConfigCollector(walletConfigCallback))
    }

    fun clearBusy() {
        busy = false
    }

    fun markBusy() {
        busy = true
    }
}
