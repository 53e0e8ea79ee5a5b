/*
 * Runs a daily check-in screen where each check-in or day pick is granted only after a loaded ad
 * is closed, and progress toward a fixed 10,000 target is drawn from a stored balance. Ad-gated
 * actions all go through trySign, which checks QuotaManager state, shows a hint dialog, loads and
 * shows an ad, and runs its callback only from onAdClosed. On the first visit, initViews runs a
 * chain of dialogs: intro, then login, then the sign dialog, each opened from the previous one's
 * dismiss listener. The screen state lives in QuotaManager and PreferenceStore rather than in the
 * activity.
 */
package app.checkin

import Analytics.PreferenceStore
import ViewBindings2.ActivitySignInBinding
import ad.base.ArgChecks
import ad.base.AdFlyweight
import ad.base.ShowCallback
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.ActivityCallback
import app.error.ApiError
import app.util2.TextFlipAdapter
import app.events.EventReporter
import app.util.StatusBarUtils
import app.util2.StringTable
import toast.ToastUtils
import com.app.mobile.ui.core.R
import kotlin.random.Random

class CheckInActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CheckInActivity::class.java))
        }
    }

    private val viewModel: CheckinViewModel by viewModels()
    /**
     * Created during field initialisation, so the adapter holds this activity before any views
     * exist.
     */
    private val dayAdapter = SignAdapter(this)
    /**
     * Inflated lazily on first access, so the binding override and every later binding use share
     * one instance.
     */
    private val signBinding by lazy { ActivitySignInBinding.inflate(layoutInflater) }

    private var countdownDialog: CountdownDialogFragment? = null

    override val binding
        get() = signBinding
    override fun getAnalytics() = viewModel
    override fun getScreenName(): String = StringTable.decode("", "")
    override fun initViews() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor(StringTable.decode("", "")), false)

        binding.signButton.setOnClickListener {
            EventReporter.trackError(StringTable.decode("", ""))
            // Passes isSign = true, which skips the day-count check in trySign, and calls
            // signInDone with its default, so the day count is decremented after the ad is closed.
            trySign(true) { signInDone() }
        }
        binding.ruleButton.setOnClickListener { showSignDialog() }
        binding.backButton.setOnClickListener { finish() }
        dayAdapter.clickListener = clickListener@{ NotificationChannelHolder->
            EventReporter.trackError(StringTable.decode("", ""))
            // Only cells whose state is 1 react to taps, and all other states are ignored.
            if (NotificationChannelHolder.state != 1) return@clickListener
            selectDay(NotificationChannelHolder.index) {
                dayAdapter.refreshItemState(NotificationChannelHolder)
            }
        }
        binding.dayList.adapter = dayAdapter

        binding.tvDaysLeft.text = getString(
            R.string.sign_days_left,
            QuotaManager.daysUntilExpiry().toString(),
        )
        binding.tvSignCount.text = getString(R.string.sign_remaining_count, QuotaManager.remainingCount().toString())

        observeTexts()
        checkIntro()
        startPulseAnimation()

        // The collector is started before refreshCells is called, so the first list that
        // refreshCells produces reaches the adapter.
        lifecycleScope.launchWhenCreated {
            viewModel.getCellsFlow().collect { dayAdapter.submitList(it) }
        }

        viewModel.refreshCells()
    }

    private fun startPulseAnimation() {
        // Scales the sign button and the count label from 1 down to 0.8 and back every 800 ms,
        // restarting forever.
        val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.signButton.scaleX = value
                binding.signButton.scaleY = value
                binding.tvSignCount.scaleX = value
                binding.tvSignCount.scaleY = value
            }
        }
        animator.start()
    }

    private fun observeTexts() {
        lifecycleScope.launchWhenCreated {
            // Each emission builds a new TextFlipAdapter and restarts flipping, so a later label
            // list replaces the earlier one.
            viewModel.getLabelsFlow().collect { labels ->
                val adapter = TextFlipAdapter(this@CheckInActivity).apply {
                    setItems(labels.map {
                        // nextInt(2, 20) excludes its upper bound, so each item is formatted with
                        // a number from 2 to 19.
                        this@CheckInActivity.getString(R.string.sign_flip_item, it, Random.nextInt(2, 20).toString())
                    })
                }
                binding.textFlipper.adapter = adapter
                binding.textFlipper.startFlipping()
            }
        }
    }

    private fun refreshCountdown() {
        val balance = PreferenceStore.get().getLong(StringTable.decode("", ""), 0)
        val target = 10_000L - balance
        val formatted = QuotaManager.formatMoney(target)
        val text = getString(R.string.sign_target_remaining, formatted)
        binding.tvCountdown.text = QuotaManager.highlightText(this, R.color.sign_highlight, text, formatted)
        binding.tvBalance.text = QuotaManager.formatMoney(balance)
        binding.progressBar.progress = (balance / 100).toInt()
        binding.tvSignCount.text = getString(R.string.sign_remaining_count, QuotaManager.remainingCount().toString())
    }

    /**
     * Refuses a day that QuotaManager already lists. Otherwise it records the day only after the
     * ad is closed, and it calls signInDone(false), so no day count is spent.
     */
    private fun selectDay(day: Int, changeUi: () -> Unit){
        if (QuotaManager.loadDigits().contains(day)) {
            ToastUtils.show(StringTable.decode("", ""))
            return
        }
        trySign {
            QuotaManager.appendDigit(day)
            signInDone(false)
            changeUi.invoke()
        }
    }

    /**
     * Checks are made in order. An expired quota stops all callers, and a missing day count stops
     * only callers that pass isSign = false. onDone runs only from onAdClosed. A failed load or
     * show error only dismisses the hint dialog.
     */
    fun trySign(isSign:Boolean = false, onDone: () -> Unit) {
        if (QuotaManager.isExpired()) {
            ToastUtils.show(StringTable.decode("", ""))
            return
        }
        if (!QuotaManager.hasDayCount() && !isSign) {
            ToastUtils.show(StringTable.decode("", ""))
            return
        }
        // The hint dialog shown here is dismissed on every path except a successful load whose
        // show never reports shown, error or closed.
        showHintDialog()
        AdSlotManager.getLazyInstance().loadAd(2000, 0, 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                adFlyweight.show(this@CheckInActivity, binding.scrollView, object : ShowCallback {

                    override fun onAdClicked() {}

                    override fun onAdShown() {
                        dismissHintDialog()
                        // The time the ad appeared is saved under a preference key, separately
                        // from the check-in result.
                        PreferenceStore.get().putLong(StringTable.decode("", ""), System.currentTimeMillis())
                    }

                    override fun onAdError(adError: ApiError) {
                        dismissHintDialog()
                    }

                    override fun onAdClosed(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        ArgChecks.checkArgs(
                            "",
                            "",
                            uuid,
                            "",
                            "",
                            adId,
                            "",
                            "",
                            requestId
                        )
                        onDone()
                    }

                })
            }

            override fun onAdFailed() {
                dismissHintDialog()
            }

        })
    }

    /**
     * Toggles the countdown dialog first, then optionally spends one day count, then redraws the
     * balance, progress and remaining-count views.
     */
    fun signInDone(minusCnt: Boolean = true) {
        toggleCountdownDialog()
        if (minusCnt) {
            QuotaManager.decrementDayCount()
        }
        refreshCountdown()
    }

    /**
     * Confirming runs trySign with isSign false, so it needs a remaining day count. needUpdate
     * makes the dialog's dismissal redraw the countdown views.
     */
    fun showSignDialog(needUpdate: Boolean = false) {
        val dlg = ConfirmDialogFragment().apply {
            onConfirm = {
                trySign { signInDone() }
            }
        }
        dlg.dismissListener = object : ActivityCallback {
            override fun onActivity(activity: FragmentActivity) {
                if (needUpdate) {
                    refreshCountdown()
                }
            }
        }
        dlg.show(supportFragmentManager, StringTable.decode("", ""))
    }

    fun showLoginDialog() {
        // The flag is written right after show, so the auto-dismiss dialog appears only once.
        // Later calls go straight to the sign dialog.
        if (!PreferenceStore.get().getBoolean(StringTable.decode("", ""), false)) {
            val dlg = AutoDismissDialog()
            dlg.dismissListener = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    showSignDialog(needUpdate = true)
                }
            }
            dlg.show(supportFragmentManager, StringTable.decode("", ""))
            PreferenceStore.get().putBoolean(StringTable.decode("", ""), true)
        } else {
            showSignDialog(needUpdate = true)
        }
    }

    private fun checkIntro() {
        if (!PreferenceStore.get().getBoolean(StringTable.decode("", ""), false)) {
            // Cannot be cancelled, so the login step starts only when the dialog is dismissed
            // through its own action.
            val dialog = CountdownDialog().apply { isCancelable = false }
            dialog.dismissListener = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    showLoginDialog()
                }
            }
            dialog.show(supportFragmentManager, StringTable.decode("", ""))
            PreferenceStore.get().putBoolean(StringTable.decode("", ""), true)
            // The period is started and reset only on the first visit, together with writing the
            // intro flag.
            QuotaManager.startPeriod()
            QuotaManager.reset()
        } else {
            showLoginDialog()
        }
    }

    // Dismisses the countdown dialog when it is showing, otherwise shows it.
    private fun toggleCountdownDialog() {
        // The same fragment instance is reused across toggles. It is dropped only after a dismiss,
        // which leaves the field null and skips the show block below.
        if (countdownDialog?.dialog?.isShowing == true) {
            countdownDialog?.dismiss()
            countdownDialog = null
        } else {
            if (countdownDialog == null) countdownDialog = CountdownDialogFragment()
        }
        countdownDialog?.apply {
            dismissListener = object : ActivityCallback {
                override fun onActivity(activity: FragmentActivity) {
                    refreshCountdown()
                }
            }
            show(supportFragmentManager, StringTable.decode("", ""))
        }

    }

    private fun confirmExit() {
        // When QuotaManager reports something remaining, leaving waits for the video count dialog
        // and finishes when it is dismissed. Otherwise the activity finishes at once.
        if (QuotaManager.hasRemaining()) {
            VideoCountDialog().apply {
                onDismissAction = {
                    finish()
                }
            }.show(supportFragmentManager, StringTable.decode("", ""))
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // Routes back presses through confirmExit instead of the default behaviour, so leaving can
        // be held until the video count dialog is dismissed.
        confirmExit()
    }
}
