/*
 * Shows a full-screen page with four choice buttons and an ad slot, and reports an analytics event
 * at each step. initViews tints the status bar, moves the header below it, wires the buttons and
 * starts loading ad slot 1020. Once the ad loads, it is rendered into adLayout, and its click,
 * show, error and close callbacks each report an event. Every event name is built from
 * getScreenName() plus a fixed suffix. Each button reports its own event and then finishes the
 * activity; feedback first starts sharing and required first opens the app's settings.
 */
package app.consent

import ad.base.AdEventListener
import ad.base.AdFlyweight
import ad.base.ArgChecks as ArgChecker
import app.error.ApiError
import ads.loader.AdLoadListener
import ads.loader.AdSlotManager
import app.events.EventReporter
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseViewModel
import app.util2.StringTable
import databinding.ActivityConsentAdBinding
import app.events.EventNameBuilder
import app.settings.AppSettingsLauncher
import app.util.StatusBarUtils as StatusBarHelper
import webbridge.ShareHelper

class ConsentAdActivity :
    BaseActivity(), View.OnClickListener {
    /**
     * Handed to the base class through getAnalytics(); the viewModels() delegate creates it on
     * first access and scopes it to this activity.
     */
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Lazy, so layoutInflater is read only on first access, when the activity already has a
     * context.
     */
    override val binding: ActivityConsentAdBinding by lazy {
        ActivityConsentAdBinding.inflate(layoutInflater)
    }

    /**
     * Serves as the prefix of every event name reported from this activity.
     */
    override fun getScreenName(): String {
        return StringTable.lookup("", "")
    }

    override fun getAnalytics(): BaseViewModel {
        return viewModel
    }

    override fun initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.parseColor(StringTable.lookup("", "")), true)
        // A top margin equal to the status bar height keeps the header out from under the bar;
        // requestLayout then applies the changed params.
        val layoutParams = binding.header.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            0, StatusBarHelper.getStatusBarHeight(this), 0, 0
        )
        binding.header.requestLayout()

        binding.explore.setOnClickListener(this)
        binding.feedback.setOnClickListener(this)
        binding.notRequired.setOnClickListener(this)
        binding.required.setOnClickListener(this)

        // Reported before the load request is made, so the trigger is logged whether or not a load
        // callback ever fires.
        EventReporter.trackAdDefault(
            EventNameBuilder.build(
                getScreenName(),
                "_ad_trigger"
            )
        )

        // Requests the ad for slot 1020 and hands lifecycleScope to the loader as its coroutine
        // scope; the load outcome arrives through the listener below.
        AdSlotManager.getInstance().loadAd(
            1020,
            listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: AdFlyweight) {
                    EventReporter.trackClickDefault(
                        EventNameBuilder.build(
                            getScreenName(),
                            "_ad_load_success"
                        )
                    )
                    // Renders the loaded ad into binding.adLayout with this activity as host; the
                    // nested listener reports the ad's later events.
                    adFlyweight.show(
                        this@ConsentAdActivity,
                        binding.adLayout,
                        object : AdEventListener {
                            override fun onAdClicked() {
                                EventReporter.trackDefault(
                                    EventNameBuilder.build(
                                        getScreenName(),
                                        "_ad_click"
                                    )
                                )
                            }

                            override fun onAdShown() {
                                EventReporter.trackShowDefault(
                                    EventNameBuilder.build(
                                        getScreenName(),
                                        "_ad_show"
                                    )
                                )
                            }

                            // A show failure goes through the same tracker as a successful show,
                            // and only the _ad_show_fail suffix tells the two apart.
                            override fun onAdError(adError: ApiError) {
                                EventReporter.trackShowDefault(
                                    EventNameBuilder.build(
                                        getScreenName(),
                                        "_ad_show_fail"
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
                                // Passes uuid, adId and requestId to the checker, interleaved with
                                // fixed empty-string entries.
                                ArgChecker.checkArgs(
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
                                        "_ad_close"
                                    )
                                )
                            }
                        })
                }

                override fun onAdFailed() {
                    EventReporter.trackClickDefault(
                        EventNameBuilder.build(
                            getScreenName(),
                            "_ad_load_fail"
                        )
                    )
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Compares the clicked view against the four bound buttons in turn; a null or any other view
     * matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.explore) {
            EventReporter.trackErrorDefault(
                EventNameBuilder.build(
                    getScreenName(),
                    "_explore"
                )
            )

            finish()
        } else if (v == binding.feedback) {
            // Sharing starts before finish(), so it is launched from an activity that is still
            // live.
            ShareHelper.startShare(this)

            EventReporter.trackErrorDefault(
                EventNameBuilder.build(
                    getScreenName(),
                    "_feedback"
                )
            )

            finish()
        } else if (v == binding.notRequired) {
            EventReporter.trackErrorDefault(
                EventNameBuilder.build(
                    getScreenName(),
                    "_not_required"
                )
            )
            finish()
        } else if (v == binding.required) {
            EventReporter.trackErrorDefault(
                EventNameBuilder.build(
                    getScreenName(),
                    "_required"
                )
            )

            // The settings screen is opened before finish(), so this page is already gone when the
            // user comes back.
            AppSettingsLauncher.openAppSettings(this)
            finish()
        }
    }
}
