/*
 * Runs the coin wallet screen: a grid of withdraw items fed from a database flow, a coin total
 * kept live from CoinManager's coin flow, an optional daily sign-in group, and a chain of reward
 * ads and dialogs that lead toward a withdrawal. initViews wires everything. Click listeners
 * forward to companion functions that take the activity as holder. Event-bus observers react to
 * login and task-completion messages, and lifecycleScope coroutines collect flows and schedule the
 * first reward ad. Ads load through AdSlotManager, and the nested listener classes keep a
 * reference to the activity and call back into its loading, dialog and ad methods.
 */
package app.ads2

import ad.base.AdFlyweight
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.events.EventReporter
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.ActivityCallback
import base.BaseActivity
import app.base.GridSpacingItemDecoration
import com.app.mobile.ui.core.getPageKey
import com.app.mobile.ui.core.getAdPageTag
import com.app.mobile.ui.core.createSplashAd
import com.app.mobile.ui.core.R
import databinding.ActivityCoinWalletBinding
import app.ads2.LoadingDialog
import eventbus.EventBus
import eventbus.EventBusProvider
import app.wxlogin.WechatLoginMessage as LoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.task.reward.LocalTaskCompletedMessage as TaskRewardEvent
import app.sound.SoundPlayer
import app.util.StatusBarUtils as StatusBarUtil
import strings.StringDecoder
import toast.ToastUtils as Toasts
import app.userinfo.UserInfoCache
import app.userinfo.LoadingStateListener as ViewStateListener
import app.util.AppContext as AppContextHolder
import app.util.ViewUtils
import app.ads2.WalletViewModel
import ads.fullscreen.WebActivity
import app.ui.reward.WithdrawDialog
import kotlinx.coroutines.flow.FlowCollector
import app.util2.StringTable
import eventbus.ServiceLocator
import eventbus.EventBus as TaskBus
import com.app.mobile.ui.core.createWithdrawSuccessDialog
import app.dialog.EventReporter as DialogEvents
import app.task.reward.LocalTaskCompletedMessage as TaskReward
import app.task.TaskCenter
import toast.ToastUtils
import app.util.ToastHelper
import app.util.roundFloat
import ad.base.ArgChecks as AdArgChecker
import ad.base.AdEventCallback
import app.error.ApiError
import app.base.BaseActivity as BindingHost
import app.wxlogin.WeChatLogin
import app.dialog.EventReporter as JobDispatcher
import eventbus.EventBus as JobService
import server.task.ServerTaskParams as TaskAdRecord
import app.ads.DialogUtil
import com.app.mobile.ui.core.createCoinDialog

class CoinWalletActivity : BaseActivity(), ViewStateListener, WithdrawItemListener {

  /**
   * The same view model also serves as the analytics source returned by getAnalytics.
   */
  val viewModel: WalletViewModel by viewModels()
  override fun getAnalytics() = viewModel
  override val binding: ActivityCoinWalletBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ActivityCoinWalletBinding.inflate(layoutInflater)
  }
  /**
   * One shared instance is shown before the first reward ad on a first launch, and it is dismissed
   * when that ad shows or fails to load.
   */
  val loadingDialog: LoadingDialog by lazy {
    LoadingDialog()
  }
  /**
   * Items arrive through ItemListCollector already sorted; selectedIndex and position on this
   * adapter drive the collect and withdraw decisions further down.
   */
  val coinAdapter: WalletListAdapter3 by lazy {
    WalletListAdapter3(
      this,
      this
    )
  }

  /**
   * Set in initViews; requestPinWidget does nothing while it is still null.
   */
  var appWidgetManager: AppWidgetManager? = null

  override fun onLoading() {
    dismissLoading()
  }

  override fun onError() {
  }

  override fun onEmpty() {
    dismissLoading()
    Toasts.show("", "", AppContextHolder.context)
  }

  /**
   * Hides the withdraw button only when the balance covers the item and an ad is pending. With 300
   * coins and requiredCoins 200 the button is hidden if pendingAd is non-null; with pendingAd
   * null, or with 150 coins, it is shown. The whole grid is then redrawn.
   */
  override fun onWithdrawItem(withdrawItemData: WithdrawItemData) {
    if (CoinManager.coinFlow.value.toInt() >= withdrawItemData.requiredCoins
      && withdrawItemData.pendingAd != null
    ) {
      ViewUtils.setGone(binding.withdrawBtn)
    } else {
      ViewUtils.setVisible(binding.withdrawBtn)
    }
    coinAdapter.notifyDataSetChanged()
  }

  override fun onContent() {
  }

  override fun getScreenName(): String = StringDecoder.decode("", "")

  override fun initViews() {
    StatusBarUtil.setLightMode(this, true)
    // Pushes the back button below the status bar: the top margin is page_margin plus the status
    // bar height, for example 16 + 24 = 40 px, and the left margin is page_margin alone.
    val layoutParams = binding.backBtn.layoutParams as ConstraintLayout.LayoutParams
    val margin = resources.getDimension(R.dimen.page_margin).toInt()
    val topMargin = StatusBarUtil.getHeight(this)
    layoutParams.setMargins(
      margin,
      (resources.getDimension(R.dimen.page_margin) + topMargin).toInt(),
      0,
      0
    )
    appWidgetManager = AppWidgetManager.getInstance(this)
    AdSlotManager.instance.requestAd(2000)

    binding.backBtn.setOnClickListener { onBackClick(this, it) }
    binding.ruleBtn.setOnClickListener { onRuleClick(this, it) }
    binding.historyBtn.setOnClickListener { onHistoryClick(this, it) }
    // The daily group appears only for one page key. The bar is scaled to 7 steps and shows the
    // cached daily count, so a count of 3 draws 3/7 and the text reads "3".
    if (getPageKey() == StringDecoder.decode("", "")) {
      ViewUtils.setVisible(binding.dailyGroup)
      binding.dailyProgress.max = 7
      binding.dailyProgress.progress = UserInfoCache.getDailyCount()
      binding.dailyCountText.text = UserInfoCache.getDailyCount().toString()
      binding.signBtn.setOnClickListener { onSignClick(this, it) }
    } else {
      ViewUtils.setGone(binding.dailyGroup)
    }

    // Login messages are handled while the activity is at least CREATED, on the main thread. A
    // StateListener is passed only when the ad page tag matches; otherwise the result is handled
    // with no listener.
    EventBusProvider.get(EventBus::class.java).observe(
      this,
      LoginEvent::class.java.name,
      Lifecycle.State.CREATED,
      Dispatchers.Main.immediate,
      false
    ) { event: LoginEvent ->
      if (getAdPageTag() == StringDecoder.decode("", "")) {
        WeChatLogin.handleLoginResult(this, event, StateListener(this))
      } else {
        WeChatLogin.handleLoginResult(this, event, null)
      }
    }

    lifecycleScope.launchWhenCreated {
      CoinManager.coinFlow.collect(TextAnimationCollector(this@CoinWalletActivity))
    }

    // Seeds the total before the flow collector runs: coins divided by the task store's completion
    // ratio, for example 500 / 100.0 = 5.0. This is float division, so a zero ratio gives Infinity
    // or NaN instead of throwing.
    binding.coinTotalText.text =
      (CoinManager.coinFlow.value.toFloat()
        / TaskCenter.localTaskStore.completionRatio).toString()
    // Each database emission is sorted and pushed into the adapter by ItemListCollector. That
    // collector also re-evaluates the withdraw button from the first item.
    lifecycleScope.launchWhenCreated {
      WithdrawDatabaseHolder.getDao().observeAll()
        .collect(ItemListCollector(this@CoinWalletActivity))
    }
    binding.coinRecycler.adapter = coinAdapter
    val itemSpace = resources.getDimension(R.dimen.item_space).toInt()
    binding.coinRecycler.addItemDecoration(
      GridSpacingItemDecoration(2, itemSpace, itemSpace, false)
    )
    binding.collectBtn.setOnClickListener { onCollectClick(this, it) }
    // Schedules the first reward ad. If this is not the first launch, it waits 1 s, loads an ad
    // that opens the wallet dialog after closing, and returns early, which skips refreshAfterAd.
    // On a first launch with the matching tag it waits 2 s and loads without the wallet dialog.
    // Otherwise it shows the loading dialog, waits 1 s and loads with the wallet dialog.
    lifecycleScope.launch {
      if (!CoinManager.isFirstLaunch()) {
        delay(1000)
        loadRewardAd(loadForWallet = true)
        return@launch
      }
      if (getAdPageTag()
        == StringDecoder.decode("", "")
      ) {
        delay(2000)
        loadRewardAd(loadForWallet = false)
      } else {
        loadingDialog
          .show(supportFragmentManager, StringDecoder.decode("", ""))
        delay(1000)
        loadRewardAd(loadForWallet = true)
      }
      // loadRewardAd does not suspend, so this call does not wait for the ad callbacks.
      CoinManager.refreshAfterAd()
    }

    // Task reward messages are handled only while STARTED; each one runs TaskCompletedLambda in
    // its own coroutine.
    EventBusProvider.get(EventBus::class.java).observe(
      this,
      TaskRewardEvent::class.java.name,
      Lifecycle.State.STARTED,
      Dispatchers.Main.immediate,
      false
    ) { event: TaskRewardEvent ->
      lifecycleScope.launch {
        TaskCompletedLambda(event, this@CoinWalletActivity).invoke(this)
      }
    }
  }

  /**
   * Needs API 26 for pin support. onWalletOpened is recorded only when the launcher supports
   * pinning, whether or not the user accepts the request.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  fun requestPinWidget() {
    val provider = ComponentName(this, AdWidgetProvider::class.java)
    appWidgetManager?.let {
      if (it.isRequestPinAppWidgetSupported) {
        AppWidgetManager.getInstance(this).requestPinAppWidget(
          provider,
          null,
          null
        )
        CoinManager.onWalletOpened()
      }
    }
  }

  /**
   * launchWhenResumed holds the dialog until the activity is resumed, so the fragment transaction
   * is not run while it is stopped.
   */
  fun rewardCoins(coinNum: Int) {
    lifecycleScope.launchWhenResumed {
      showCoinDialog(coinNum)
    }
  }

  /**
   * Any pending coins are collected, with a sound, before the dialog reads the current wallet
   * item. If there is no current item, the argument becomes the text "null", because toString on a
   * null receiver returns that.
   */
  fun openWalletDialog() {
    if (CoinManager.hasPendingCoins()) {
      SoundPlayer.play(R.raw.coin_sound)
      CoinManager.collectPendingCoins()
    }

    val accWalletDialog = createSplashAd()
    val args = Bundle().apply {
      putString(
        StringDecoder.decode("", ""),
        CoinManager.currentWalletItem()?.toJsonItem().toString()
      )
    }
    accWalletDialog.arguments = args
    accWalletDialog.setWalletItemListener(object : WalletItemListener {
      override fun onWalletItemSelected(walletItemData: WalletItemData?) {
        // This is the same three-part test used in onCollectClick. With 1200 gold, an item costing
        // 1000, remain 3 and canWithDraw true, the coin dialog opens. Failing any part opens the
        // withdraw dialog for the selected grid item inside the wallet dialog.
        if (CoinManager.currentWalletItem()?.let {
            CoinManager.goldFlow.value.toInt() >= it.coin
          } == true
          && (CoinManager.currentWalletItem()?.remain ?: 0) > 0
          && CoinManager.currentWalletItem()?.additionalInfo?.canWithDraw == true
        ) {
          this@CoinWalletActivity.showCoinDialog()
          return
        }
        WithdrawDialog.show(
          accWalletDialog.childFragmentManager,
          coinAdapter.items[coinAdapter.selectedIndex]
        )
      }
    })
    accWalletDialog.setOnDialogDismissListener(object : ActivityCallback {
      override fun onActivity(activity: FragmentActivity) {
        // Below the daily limit another reward ad follows the dialog
        if (CoinManager.todayCount() >= 5) return
        loadRewardAd(false)
      }
    })
    accWalletDialog.show(supportFragmentManager, StringDecoder.decode("", ""))
  }

  /**
   * On load it calls requestAd for the same slot again, then shows the ad in adContainer.
   * DismissRewardCallback decides from loadForWallet whether the wallet dialog follows the close.
   * A failed load only dismisses the shared loading dialog.
   */
  fun loadRewardAd(loadForWallet: Boolean) {
    AdSlotManager.instance.loadAd(
      1020,
      listener = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
          AdSlotManager.instance.requestAd(1020)
          adFlyweight.show(
            this@CoinWalletActivity,
            binding.adContainer,
            DismissRewardCallback(this@CoinWalletActivity, loadForWallet)
          )
        }

        override fun onAdFailed() {
          loadingDialog.dismissAllowingStateLoss()
        }

      },
      scope = lifecycleScope
    )
  }

  /**
   * When logged in, it shows a toast and a fresh loading dialog whose dismissal starts the
   * withdraw ad load through WithdrawAdLoadListener. When logged out, it shows the empower prompt,
   * whose confirm starts WeChat login.
   */
  fun showCoinDialog() {
    EventReporter.trackDefault(StringDecoder.decode("", ""))
    if (UserInfoCache.isLoggedIn()) {
      ToastHelper.showText(StringDecoder.decode("", ""))
      LoadingDialog().apply {
        dismissListener = object : ActivityCallback {
          override fun onActivity(activity: FragmentActivity) {
            EventReporter.trackLogin(StringDecoder.decode("", ""))
            AdSlotManager.instance.loadAd(
              2000,
              listener = WithdrawAdLoadListener(this@CoinWalletActivity),
              scope = lifecycleScope
            )
          }
        }
      }.show(supportFragmentManager, StringDecoder.decode("", ""))
      AdSlotManager.instance.requestAd(2000)
    } else {
      EmpowerFragment().apply {
        // Inside apply, this is the EmpowerFragment, so the listener holds the fragment it must
        // dismiss.
        setEmpowerListener(EmpowerListener(this))
      }.show(
        supportFragmentManager,
        StringDecoder.decode("", "")
      )
    }
  }


  /**
   * The close message is posted after the default back handling. The toolbar back button calls
   * finish directly and does not post it.
   */
  override fun onBackPressed() {
    super.onBackPressed()

    val event = WalletCloseMessage("")
    EventBusProvider.get(EventBus::class.java)
      .post(WalletCloseMessage::class.java.name, event, 0L)
  }


  companion object {

    fun onBackClick(holder: CoinWalletActivity, view: View?) {
      holder.finish()
    }

    fun onRuleClick(holder: CoinWalletActivity, view: View?) {
      WebActivity.start(holder, StringDecoder.decode("", ""))
    }

    fun onHistoryClick(holder: CoinWalletActivity, view: View?) {
      holder.startActivity(Intent(holder, WithdrawalActivity::class.java))
    }

    /**
     * Runs on the process-wide scope with the IO dispatcher, so the work is not cancelled with the
     * activity's own scope; ShowDialogLambda receives the holder.
     */
    fun onSignClick(holder: CoinWalletActivity, view: View?) {
      val owner = ProcessLifecycleOwner.get()
      owner.lifecycleScope.launch(Dispatchers.IO) {
        ShowDialogLambda(holder).invoke(this)
      }
    }

    /**
     * Decision order: empower prompt first, then the selected item. A locked or claimed item goes
     * straight to the coin or withdraw dialog once today's count reaches 5, and otherwise opens
     * the wallet dialog. An open item with enough coins and a pending ad opens the coin dialog;
     * anything else shows loading and fetches a reward ad.
     */
    fun onCollectClick(holder: CoinWalletActivity, view: View?) {
      if (CoinManager.needsEmpower()) {
        SoundPlayer.play(R.raw.empower_sound)
        EmpowerFragment().apply {
          setEmpowerListener(FragmentDialogListener(this))
        }.show(holder.supportFragmentManager, StringDecoder.decode("", ""))
        // Called after the prompt is shown, and the method returns so that no other branch runs on
        // this click.
        CoinManager.markEmpowerShown()
        return
      }
      // An empty list, or a selection past the end, makes the click do nothing.
      if (holder.coinAdapter.selectedIndex < holder.coinAdapter.items.size
      ) {
        val currentItem = holder.coinAdapter.items[holder.coinAdapter.selectedIndex]
        if (currentItem.isLocked || currentItem.isClaimed
        ) {
          if (CoinManager.todayCount() >= 5) {
            if (CoinManager.currentWalletItem()?.let {
                CoinManager.goldFlow.value.toInt() >= it.coin
              } == true
              && (CoinManager.currentWalletItem()?.remain ?: 0) > 0
              && CoinManager.currentWalletItem()?.additionalInfo?.canWithDraw == true
            ) {
              holder.showCoinDialog()
            } else {
              WithdrawDialog.show(
                holder.supportFragmentManager,
                holder.coinAdapter.items[holder.coinAdapter.selectedIndex]
              )
            }
          } else {
            holder.openWalletDialog()
          }
        } else if (CoinManager.coinFlow.value.toInt()
          >= currentItem.requiredCoins
          && currentItem.pendingAd != null
        ) {
          holder.showCoinDialog()
        } else {
          holder.showLoading()
          AdSlotManager.instance.loadAd(
            2000,
            listener = RewardAdLoader(holder),
            scope = holder.lifecycleScope
          )
        }
      }
    }

  }



    class ItemListCollector(
        private val activity: CoinWalletActivity
    ) : FlowCollector<List<AdSlot2>> {
        /**
         * Called for every list the database flow emits.
         */
        override suspend fun emit(items: List<AdSlot2>) {
            onItemsLoaded(items)
        }

        /**
         * Sorts items by order and updates both adapter and current item reference
         * 
         * @param items List of items collected from the flow
         */
        private fun onItemsLoaded(items: List<AdSlot2>) {
            items
                .sortedWith(ItemOrderComparator()).also {
                    activity.coinAdapter.submitList(it, true)
                    // An empty list leaves the withdraw button as it was.
                    if (it.isNotEmpty())
                        activity.onWithdrawItem(it.first())
                }
        }

        /**
         * sortedWith is stable, so items with equal sortKey keep the order the database gave them.
         */
        class ItemOrderComparator : Comparator<AdSlot2> {
            override fun compare(o1: AdSlot2, o2: AdSlot2): Int = compareValues(o1.sortKey, o2.sortKey)

        }
    }

    /**
     * Handles the withdraw result. On SUCCESS it hides loading and shows the amount as reward
     * divided by completion ratio, rounded to one decimal, for example 150 / 100 = 1.5. Any other
     * code hides loading and shows a toast.
     */
    class WithdrawResultListener(private val activity: CoinWalletActivity) : WithdrawItemErrorListener {
        override fun onWithdrawItemError(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: AdSlot2) {
            EventReporter.trackLogin(StringTable.decode("", ""))
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                activity.hideLoading()
                activity.let { activityItem ->
                    val messageInfo = withdrawItemData.reward
                    val completionRatio = TaskCenter.localTaskStore.completionRatio
                    val amount = messageInfo / completionRatio
                    // roundFloat(1) keeps one decimal place, so 1.234 becomes "1.2".
                    val formattedAmount = amount.roundFloat(1).toString()

                    val successDialog = formattedAmount.createWithdrawSuccessDialog()
                    successDialog.show(activityItem.supportFragmentManager, StringTable.decode("", ""))
                }
                // Selected item is flagged: post the task reward and the follow-up event
                if (activity.coinAdapter.items[activity.coinAdapter.position].enabled) {
                    CoinManager.refreshWallet()
                    val taskEvent = TaskReward("", 0)

                    val eventBus = ServiceLocator.get(TaskBus::class.java)

                    eventBus.post(TaskReward::class.java.name, taskEvent, 0L)

                    val dialogEvent = RewardReportJob()
                    val dialogBus = ServiceLocator.get(TaskBus::class.java)
                    val dialogEventName = RewardReportJob::class.java.name
                    DialogEvents.reportEvent("", "", dialogEventName, dialogBus, dialogEventName, dialogEvent, 0L)
                }
            } else {
                EventReporter.trackLogin(StringTable.decode("", ""))
                activity.hideLoading()
                ToastUtils.showText("", "", ToastHelper)
            }
        }
    }

    /**
     * The shared loading dialog closes as soon as the ad is on screen. After the close, the
     * argument check runs, and the wallet dialog opens only when the ad was loaded with
     * loadForWallet true.
     */
    class DismissRewardCallback(
        private val activity: CoinWalletActivity,
        private val shouldOpenWallet: Boolean
    ) : AdEventCallback {
        override fun onAdClicked() { }

        override fun onAdShown() {
            activity.loadingDialog.dismissAllowingStateLoss()
        }

        override fun onAdError(adError: ApiError) { }

        override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String,
                                   price: Long, adActivityTime: Long, requestId: String) {
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            if (shouldOpenWallet) {
                activity.openWalletDialog()
            }
        }
    }

    class EmpowerListener(
        private val fragment: EmpowerFragment
    ) : EmpowerFragment.ConfirmListener {

        /**
         * Starts WeChat login from the fragment's host. The cast throws ClassCastException if that
         * host is not a BindingHost. The prompt is dismissed only after login has been started.
         */
        override fun onConfirm() {
            EventReporter.trackErrorDefault(StringDecoder.decode("", ""))
            WeChatLogin.login(fragment.requireActivity() as BindingHost)
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Ends the loading shown by onCollectClick in both outcomes. A loaded ad is shown with
     * RewardAdCallback.
     */
    class RewardAdLoader(private val activity: CoinWalletActivity) : AdLoadListener {
        override fun onAdLoaded(adFlyweight: AdFlyweight) {
            activity.hideLoading()
            adFlyweight.show(activity, activity.binding.adContainer, RewardAdCallback(activity))
        }

        override fun onAdFailed() {
            ToastUtils.showText("", "", ToastHelper)
            activity.hideLoading()
        }
    }

    /**
     * Errors only show a toast, because loading was already hidden when the ad loaded. The close
     * path hides loading again before recording the ad.
     */
    class RewardAdCallback(
        private val activity: CoinWalletActivity
    ) : AdEventCallback {
        override fun onAdClicked() {}
        override fun onAdShown() {}

        override fun onAdError(adError: ApiError) {
            ToastUtils.showText("", "", ToastHelper)
        }

        override fun onAdClosed(
            uuid: String, slotId: Int, platformId: Int, adId: String,
            price: Long, adActivityTime: Long, requestId: String
        ) {
            AdArgChecker.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
            activity.hideLoading()
            activity.showPrimary(StringDecoder.decode("", ""))
            // The close parameters are stored in a TaskAdRecord, which carries every close
            // argument except requestId.
            TaskCenter.recordTaskPosition(
                StringDecoder.decode("", ""),
                TaskAdRecord(uuid, slotId, platformId, adId, price, adActivityTime)
            )
            val tracker = RewardTracker()
            val service = ServiceLocator.get(EventBus::class.java)
            val name = RewardTracker::class.java.name
            JobDispatcher.reportEvent("", "", name, service, name, tracker, 0L)
        }
    }
}

/**
 * Overloads the member showCoinDialog() with a coin amount. rewardCoins calls it once the activity
 * is resumed, and it shows the coin dialog through the activity's own fragment manager.
 */
fun CoinWalletActivity.showCoinDialog(coin: Int) {
    val dialog = createCoinDialog(coin)
    val manager = supportFragmentManager
    DialogUtil.showDialog("", "", manager, "", "", dialog, manager)
}
