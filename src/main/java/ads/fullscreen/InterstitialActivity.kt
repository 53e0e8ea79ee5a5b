/*
 * Shows a web page inside a fragment under a title bar and places ads for slot 1020 into the
 * binding's ad view. The companion start packs the url and options into Intent extras, and the
 * lazy properties and initViews read them back. initViews adds the fragment and can request ads in
 * two independent ways: one when a boolean extra is set, and one through showInternalAd when the
 * availability, suppression and ad-block checks pass. The fragment calls back through
 * WebPageListener to set the title, report errors and end the progress hint, while pause and
 * resume are forwarded to the ad view.
 */
package ads.fullscreen

import ad.base.ArgChecks
import ad.base.AdEventCallback
import ad.base.AdFlyweight
import app.error.ApiError
import app.availability.AdAvailability
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.ads.AdSuppressionCheck
import app.base.BaseActivity
import app.base.BaseViewModel
import app.dialog.NetworkUtils
import app.events.EventNameBuilder
import app.events.EventReporter
import app.util.ToastHelper
import app.util.StatusBarUtils as StatusBarHelper
import app.util2.StringTable
import toast.ToastStyle as ErrorToastStyle
import ViewBindings2.AdRequestInfo
import com.app.mobile.ui.core.R
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import webbridge.WebPageFragment

class InterstitialActivity : BaseActivity(), WebPageListener {
    /**
     * Stays null until initViews creates it; onBackPressed reads it through a safe call, so a back
     * press before then goes straight to the default handling.
     */
    private var fragment: WebPageFragment? = null
    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdRequestInfo.inflate(layoutInflater)
    }

    private val viewModel by viewModels<BaseViewModel>()

    /**
     * Falls back to an empty string when the extra is absent, so the title bar never gets a null
     * url.
     */
    private val url by lazy {
        intent.getStringExtra(StringTable.get("", "")) ?: ""
    }

    /**
     * Decides who owns the title: when true the title bar shows the url and onTitleReceived
     * ignores page titles, otherwise the loaded page's title is used.
     */
    private val isNeedInternal by lazy {
        intent.getBooleanExtra(StringTable.get("", ""), false)
    }


    /**
     * Analytics stays off for this screen, but getScreenName is still the prefix of every event
     * name that showInternalAd reports.
     */
    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getScreenName(): String {
        return StringTable.get("", "")
    }

    override fun getAnalytics(): BaseViewModel {
        return viewModel
    }


    override fun onPageStarted(url: String?) {
    }

    /**
     * Any error from the fragment only shows a toast; the page is not reloaded.
     */
    override fun onError(e: Exception) {
        ToastHelper.show("", "", ErrorToastStyle)
    }

    override fun initViews() {
        showHint(StringTable.get("", ""))
        // Pushes the title bar down by the status bar height, so it sits below the white status
        // bar set on the next line.
        val params = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0)
        StatusBarHelper.setStatusBar(this, android.graphics.Color.WHITE, true)
        binding.titleBar.setup()
        if (isNeedInternal) {
            binding.titleBar.setTitle(url)
        }

        // The fragment gets its url, an int id that defaults to 0, and an optional byte array, all
        // read straight from the intent.
        val initialUrl = intent.getStringExtra(StringTable.get("", "")) ?: ""
        val eventId = intent.getIntExtra(StringTable.get("", ""), 0)
        val extraParams = intent.getByteArrayExtra(StringTable.get("", ""))

        fragment = WebPageFragment.newInstance(initialUrl, eventId, extraParams).apply {
            setWebPageListener(this@InterstitialActivity)
        }
        // The non-null assertion holds because fragment was assigned just above;
        // commitAllowingStateLoss lets the add go through even after the state has been saved.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment!!)
            .commitAllowingStateLoss()

        app.logging.LogHolder.log("aaaaa" + binding.titleBar.background)

        // First ad path: if this extra is set, an ad for slot 1020 is loaded and shown with no
        // event callback, and a failed load is ignored.
        if (intent.getBooleanExtra(StringTable.get("", ""), false)) {
            AdSlotManager.getLazyInstance().loadAd(
                1020,
                listener = object : AdLoadListener {
                    override fun onAdLoaded(ad: AdFlyweight) {
                        ad.show(
                            this@InterstitialActivity,
                            binding.adView,
                            null
                        )
                    }

                    override fun onAdFailed() {

                    }
                },
                scope = lifecycleScope
            )

        }
        // Second ad path, separate from the one above, so both can load slot 1020 in one initViews
        // call when all of these checks pass.
        if (AdAvailability.isAvailable() && !AdSuppressionCheck.isSuppressed()) {
            if (!NetworkUtils.isAdBlocked()) {
                showInternalAd()
            }
        }
    }

    override fun onTitleReceived(title: String?) {
        if (!isNeedInternal) {
            binding.titleBar.setTitle(title)
        }
    }

    /**
     * The progress hint shown at the start of initViews stays up until the page finishes.
     */
    override fun onPageFinished(url: String?) {
        hideProgress()
    }

    /**
     * Reports one event before loading, then one for each outcome: a load, a click, a show, an
     * error, a close or a failed load. Each event name comes from EventNameBuilder applied to the
     * screen name and a fixed suffix, such as "_internal_show".
     */
    fun showInternalAd() {
        val builder = EventReporter
        val uid = getScreenName()
        val subKey = "_showVrInternalAd"
        val eventName = EventNameBuilder.build(uid, subKey)
        builder.trackClickDefault(eventName)
        AdSlotManager.getLazyInstance().loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdFlyweight) {
                    EventReporter.trackClickDefault(
                        EventNameBuilder.build(
                            getScreenName(), "_internal_fallout"
                        )
                    )

                    // Asks the slot manager for another ad on the same slot before the loaded one
                    // is shown.
                    AdSlotManager.getLazyInstance().requestAd(1020)

                    ad.show(this@InterstitialActivity, binding.adView, object : AdEventCallback {
                        override fun onAdClicked() {
                            EventReporter.trackDefault(
                                EventNameBuilder.build(
                                    getScreenName(),
                                    "_internal_click"
                                )
                            )
                        }

                        override fun onAdShown() {
                            EventReporter.trackShowDefault(
                                EventNameBuilder.build(
                                    getScreenName(),
                                    "_internal_show"
                                )
                            )
                        }

                        override fun onAdError(adError: ApiError) {
                            EventReporter.trackFailureDefault(
                                EventNameBuilder.build(
                                    getScreenName(),
                                    "_internal_failure"
                                )
                            )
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
                            EventReporter.trackPageDefault(
                                EventNameBuilder.build(
                                    getScreenName(),
                                    "_internal_close"
                                )
                            )
                        }

                    })

                }

                // A failed load is only reported; no retry is scheduled.
                override fun onAdFailed() {
                    EventReporter.trackClickDefault(
                        EventNameBuilder.build(
                            getScreenName(),
                            "_internal_failed"
                        )
                    )
                }

            },
            scope = lifecycleScope
        )

    }

    /**
     * Used by onPause and onResume so the ad view follows the activity's lifecycle.
     */
    val adContainer get() = binding.adView

    companion object {
        /**
         * JvmStatic lets Java callers use InterstitialActivity.start directly; every option after
         * url has a default, so a caller can pass only a context and a url.
         */
        @JvmStatic
        fun start(
            context: Context,
            url: String,
            needInternal: Boolean = false,
            byteArray: ByteArray? = null,
            title: String = "",
            titleFixed: Boolean = false
        ) {
            // Each option goes into its own extra under a key from StringTable, and initViews and
            // the lazy properties read the extras back.
            val intent = Intent(context, InterstitialActivity::class.java)
            intent.putExtra(StringTable.get("", ""), url)
            intent.putExtra(StringTable.get("", ""), title)
            intent.putExtra(StringTable.get("", ""), needInternal)
            intent.putExtra(StringTable.get("", ""), byteArray)
            intent.putExtra(StringTable.get("", ""), titleFixed)
            context.startActivity(intent)
        }
    }

    /**
     * If the fragment reports isWebReady as true, the press is swallowed and the activity stays
     * open; a null fragment compares unequal to true, so it falls through to the default behavior.
     */
    override fun onBackPressed() {
        // the fragment consumes the back press when it returns true
        if (fragment?.isWebReady() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        adContainer?.pause()
    }

    /**
     * The ad view is resumed after the activity, mirroring onPause, which pauses it after
     * super.onPause.
     */
    override fun onResume() {
        super.onResume()
        adContainer?.resume(StringTable.get("", ""))
    }

}
