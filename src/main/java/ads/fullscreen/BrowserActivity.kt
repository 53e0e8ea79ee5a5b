/*
 * Shows a web page in a WebPageFragment under a title bar and, when the ad checks pass, shows an
 * ad for slot 1020 in the binding's ad view. launchBrowser puts the URL, title, flags and optional
 * bytes into the intent, and initViews reads them back. initViews then adds the fragment and
 * registers this activity as its WebPageListener, so title, page-finished and error callbacks come
 * back here. The ad view is paused and resumed along with the activity.
 */
package ads.fullscreen

import ad.base.AdEventListener
import ad.base.AdFlyweight
import ad.base.ArgChecks
import app.reporting.AdReporter
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads.AdSuppressionCheck
import app.award.viewmodel.ToastUtils
import app.base.BaseActivity
import app.base.BaseViewModel
import ViewBindings2.AdRequestInfo
import app.envcheck.AdConfig
import app.dialog.NetworkUtils
import app.effects.HomeStayAdView
import app.error.ApiError
import app.events.EventReporter
import app.log.Logging
import app.events.EventNameBuilder
import app.util.ToastHelper
import app.util.StatusBarUtils
import app.util2.StringTable
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import webbridge.WebPageFragment

class BrowserActivity : BaseActivity(), WebPageListener {

    override val binding: AdRequestInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdRequestInfo.inflate(layoutInflater) }

    private val viewModel: BaseViewModel by viewModels()

    override fun getAnalytics(): BaseViewModel {
        return viewModel
    }

    /**
     * Read lazily from the launch intent, so it is only read after the intent is available; a
     * missing extra becomes the empty string.
     */
    private val url: String by lazy { intent.getStringExtra(StringTable.decode("", "")) ?: "" }
    /**
     * When true, the title bar keeps showing the URL and onTitleReceived leaves it unchanged; a
     * missing extra counts as false.
     */
    private val isTitleFixed: Boolean by lazy { intent.getBooleanExtra(StringTable.decode("", ""), false) }
    private var fragment: WebPageFragment? = null

    override fun getScreenName(): String {
        return StringTable.decode("", "")
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun initViews() {
        showHint(StringTable.decode("", ""))
        // The cast only works if the title bar's parent is a ConstraintLayout; any other parent
        // throws ClassCastException here.
        val layoutParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        // 使用getStatusBarHeight方法获取状态栏高度
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        StatusBarUtils.setStatusBar(this, Color.WHITE, true)
        binding.titleBar.setup()
        // The fixed title is set before the fragment exists, so it is already showing before the
        // page reports its own title.
        if (isTitleFixed) {
            binding.titleBar.title = url
        }
        val url = intent.getStringExtra(StringTable.decode("", "")) ?: ""
        // A missing title id becomes 0 and missing data becomes null; both are passed to the
        // fragment as they are.
        val titleId = intent.getIntExtra(StringTable.decode("", ""), 0)
        val data = intent.getByteArrayExtra(StringTable.decode("", ""))
        val newFragment = WebPageFragment.newInstance(url, titleId, data)
        newFragment.setWebPageListener(this)
        fragment = newFragment
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the transaction not being kept if the state is later restored.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment!!).commitAllowingStateLoss()
        Logging.log("aaaaa${binding.titleBar.background}")
        AdReporter.init().report()
        // All three checks must pass; if any one fails, no ad is requested for this screen.
        if (AdConfig.isEnabled() && !AdSuppressionCheck.checkAdRemovalConditions() && !NetworkUtils.isAdBlocked()) {
            showVrInternalAd()
        }
    }

    override fun onTitleReceived(title: String?) {
        // A null title is passed straight to the title bar.
        if (!isTitleFixed) {
            binding.titleBar.title = title
        }
    }

    override fun onPageStarted(url: String?) {
    }

    override fun onPageFinished(url: String?) {
        // onPageStarted is empty, so nothing in this class shows progress again after this.
        hideProgress()
    }

    override fun onError(throwable: Exception) {
        ToastUtils.show("", "", ToastHelper)
    }

    private fun showVrInternalAd() {
        EventReporter.reportClick(EventNameBuilder.build(getScreenName(), "_showVrInternalAd"))
        val adSlotId = 1020
        // Loading is tied to lifecycleScope, so its coroutines are cancelled when the activity is
        // destroyed.
        AdSlotManager.getLazyInstance().loadAd(adSlotId, listener = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdFlyweight) {
                EventReporter.reportClick(EventNameBuilder.build(getScreenName(), "_internal_fallout"))
                // Another request for the same slot is made before the loaded ad is shown.
                AdSlotManager.getLazyInstance().requestAd(adSlotId)
                // The ad draws into binding.adView, the same view that getAdController returns for
                // pause and resume.
                adFlyweight.show(this@BrowserActivity, binding.adView, object : AdEventListener {
                    override fun onAdShown() {
                        EventReporter.reportShow(EventNameBuilder.build(getScreenName(), "_internal_show"))
                    }

                    override fun onAdClosed(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                        ArgChecks.checkArgs("", "", uuid, "", "", adId, "", "", requestId)
                        EventReporter.reportBack(EventNameBuilder.build(getScreenName(), "_internal_close"))
                    }

                    override fun onAdClicked() {
                        EventReporter.reportDefault(EventNameBuilder.build(getScreenName(), "_internal_click"))
                    }

                    override fun onAdError(error: ApiError) {
                        EventReporter.reportError(EventNameBuilder.build(getScreenName(), "_internal_failure"))
                    }
                })
            }

            override fun onAdFailed() {
                EventReporter.reportClick(EventNameBuilder.build(getScreenName(), "_internal_failed"))
            }
        }, scope = lifecycleScope)
    }

    fun getAdController(): HomeStayAdView? {
        return binding.adView
    }

    override fun onBackPressed() {
        // Back only reaches super when there is no fragment or isWebReady is not true; otherwise
        // this method consumes the press and does nothing.
        if (fragment?.isWebReady() != true) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // super runs first, then the ad view is paused; a null ad view skips this.
        getAdController()?.pause()
    }

    override fun onResume() {
        super.onResume()
        getAdController()?.resume(StringTable.decode("", ""))
    }

    companion object {

        @JvmStatic
        public fun launchBrowser(context: Context, url: String, needInternal: Boolean = false, byteArray: ByteArray? = null, title: String = "", titleFixed: Boolean = false) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(StringTable.decode("", ""), url)
            intent.putExtra(StringTable.decode("", ""), title)
            intent.putExtra(StringTable.decode("", ""), needInternal)
            intent.putExtra(StringTable.decode("", ""), byteArray)
            intent.putExtra(StringTable.decode("", ""), titleFixed)
            context.startActivity(intent)
        }
    }
}
